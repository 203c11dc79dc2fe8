/*
 * Shows a fixed list of share channel items in a RecyclerView, one row per item. Each row shows
 * its title string with its icon drawn above it. Tapping a row passes that item's channel to the
 * callback.
 */
package media.idn.quiz.widget.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.util.IDNShareHelper
import media.idn.quiz.R
import media.idn.quiz.databinding.ViewShareItemBinding

class IDNShareAdapter(
    private val items: List<ShareChannelItemDataView>,
    private val onClickChannel: (channel: IDNShareHelper.Channel) -> Unit
) : RecyclerView.Adapter<IDNShareAdapter.ViewHolder>() {
    class ViewHolder(val binding: ViewShareItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * The view is inflated against the parent for its layout params but not attached, because
         * RecyclerView attaches the holder's view itself.
         */
        val view = inflater.inflate(R.layout.view_share_item, parent, false)
        val binding = ViewShareItemBinding.bind(view)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.binding.apply {
            secondaryText.text = root.context.getString(data.titleResId)
            // The drawable goes in the top slot; a 0 in the other slots means no drawable there.
            secondaryText.setCompoundDrawablesWithIntrinsicBounds(
                0, data.drawableResId, 0, 0
            )

            // The listener is set again on every bind, so a recycled view reports the channel of
            // its current item.
            root.setOnClickListener { onClickChannel(data.channel) }
        }
    }
}
