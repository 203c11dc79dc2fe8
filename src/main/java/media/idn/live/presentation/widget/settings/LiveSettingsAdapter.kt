/*
 * Binds room setting items to two row layouts in a RecyclerView. Each item's config.type ordinal
 * serves as its view type: DEFAULT and SELECTOR share the default row, TOGGLE gets the toggle row,
 * and any other value throws. DiffCallback matches items by config.key and compares contents by
 * equality, so submitting a new list rebinds only the changed rows. Every row click goes to the
 * onItemClicked function passed in.
 */
package media.idn.live.presentation.widget.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.live.R
import media.idn.live.databinding.ViewLiveSettingItemDefaultBinding
import media.idn.live.databinding.ViewLiveSettingItemToggleBinding
import media.idn.live.presentation.room.LiveRoomSettingDataView

class LiveSettingsAdapter(
    private val onItemClicked: (data: LiveRoomSettingDataView) -> Unit
) : ListAdapter<LiveRoomSettingDataView, RecyclerView.ViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<LiveRoomSettingDataView>() {
        override fun areItemsTheSame(
            oldItem: LiveRoomSettingDataView,
            newItem: LiveRoomSettingDataView
        ): Boolean {
            // Entries with the same key count as one row; for example, a toggle whose isChecked
            // changed is updated in place rather than removed and reinserted.
            return oldItem.config.key == newItem.config.key
        }

        override fun areContentsTheSame(
            oldItem: LiveRoomSettingDataView,
            newItem: LiveRoomSettingDataView
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Ordinals tie view types to enum order, so onCreateViewHolder must list every type in
        // use. For example, a TOGGLE config returns TOGGLE.ordinal and gets the toggle holder.
        return currentList[position].config.type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = currentList[position]
        when (holder) {
            is LiveDefaultSettingViewHolder -> {
                // The cast requires each DEFAULT or SELECTOR config to belong to a Default item;
                // an item of any other class throws ClassCastException.
                val item = data as LiveRoomSettingDataView.Default
                val binding = holder.binding
                binding.root.contentDescription =
                    binding.root.context.getString(R.string.live_setting_default_content_description)
                binding.tvTitle.text = item.title
                val config = item.config
                // Only SELECTOR rows show the arrow, which is what sets them apart from DEFAULT
                // rows in the same layout.
                binding.ivArrow.visibility =
                    if (config.type == LiveRoomSettingDataView.Config.Type.SELECTOR) View.VISIBLE else View.GONE
                // The overlay covers settings that are disabled
                binding.disableOverlay.visibility = if (item.isEnabled) View.GONE else View.VISIBLE
                val icon = config.icon
                // Visibility is set in both directions because holders are reused; otherwise a
                // recycled row would keep the previous item's icon state.
                binding.ivIcon.visibility = if (icon == null) View.GONE else View.VISIBLE
                if (icon != null) {
                    binding.ivIcon.setImageResource(icon)
                }
                binding.root.setOnClickListener {
                    onItemClicked(item)
                }
            }

            is LiveToggleSettingViewHolder -> {
                // In the same way, each TOGGLE config must belong to a Toggle item.
                val item = data as LiveRoomSettingDataView.Toggle
                val binding = holder.binding
                binding.root.contentDescription =
                    binding.root.context.getString(R.string.live_setting_toggle_content_description)
                binding.tvTitle.text = item.title
                binding.switchToggle.isChecked = item.isChecked
                // The overlay covers settings that are disabled
                binding.disableOverlay.visibility = if (item.isEnabled) View.GONE else View.VISIBLE
                val icon = item.config.icon
                binding.ivIcon.visibility = if (icon == null) View.GONE else View.VISIBLE
                if (icon != null) {
                    binding.ivIcon.setImageResource(icon)
                }
                binding.root.setOnClickListener {
                    // The switch is flipped on screen before the callback runs. Nothing here
                    // changes the item's isChecked, so the item is passed on as it was bound.
                    binding.switchToggle.isChecked = !binding.switchToggle.isChecked
                    onItemClicked(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LiveRoomSettingDataView.Config.Type.DEFAULT.ordinal,
            LiveRoomSettingDataView.Config.Type.SELECTOR.ordinal -> {
                LiveDefaultSettingViewHolder(
                    ViewLiveSettingItemDefaultBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_live_setting_item_default, parent, false)
                    )
                )
            }

            LiveRoomSettingDataView.Config.Type.TOGGLE.ordinal -> {
                LiveToggleSettingViewHolder(
                    ViewLiveSettingItemToggleBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_live_setting_item_toggle, parent, false)
                    )
                )
            }

            else -> {
                // This is reached for any type other than DEFAULT, SELECTOR and TOGGLE.
                throw IllegalStateException("View type $viewType not supported")
            }
        }
    }

    /**
     * Each holder keeps its binding so onBindViewHolder can reach the row views directly.
     */
    inner class LiveDefaultSettingViewHolder(
        val binding: ViewLiveSettingItemDefaultBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class LiveToggleSettingViewHolder(
        val binding: ViewLiveSettingItemToggleBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
