/*
 * Shows every tier as a row item with its icon, name and level; rows are matched by level and
 * redrawn when any field differs. A tier not yet unlocked is drawn at 0.4 opacity. The tier marked
 * current is selected and its name takes the tier progress colour. Tapping any row reports that
 * tier's level, not its position, to onTierClick.
 */
package media.idn.profile.presentation.usertier

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.profile.R
import media.idn.profile.databinding.ItemDetailTierProgressBarBinding

/**
 * The row of all tiers; tiers not reached yet are dimmed, the one shown is marked. A tap tells
 * [onTierClick] the tier's level.
 */
class UserTierProgressBarAdapter(
    private val onTierClick: (Int) -> Unit,
) : ListAdapter<UserTierDataView, UserTierProgressBarAdapter.ViewHolder>(DiffCallback) {

    class ViewHolder(val binding: ItemDetailTierProgressBarBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemDetailTierProgressBarBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_detail_tier_progress_bar, parent, false)
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tier = getItem(position)
        with(holder.binding) {
            iconImage.load(tier.icon)
            titleText.text = tier.name
            valueText.text = root.context.getString(R.string.tier_level, tier.level)
            // Alpha, selection and text colour are set in both cases, so recycled rows never keep
            // an earlier tier's look.
            root.alpha = if (tier.isUnlocked) 1f else DIMMED
            root.isSelected = tier.isCurrent
            titleText.setTextColor(
                root.context.getColor(if (tier.isCurrent) R.color.profile_tier_progress else R.color.profile_text_primary)
            )
            root.setOnClickListener { onTierClick(tier.level) }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<UserTierDataView>() {
        /**
         * Level is a tier's identity, so two tiers with the same level count as one item.
         */
        override fun areItemsTheSame(oldItem: UserTierDataView, newItem: UserTierDataView) = oldItem.level == newItem.level
        override fun areContentsTheSame(oldItem: UserTierDataView, newItem: UserTierDataView) = oldItem == newItem
    }

    private companion object {
        const val DIMMED = 0.4f
    }
}
