/*
 * Displays gift items in a RecyclerView, building one GiftItemView per holder and passing each tap
 * back with the item and its position. Diffing runs through DiffCallback, so updates go through
 * submitList instead of direct notify calls.
 */
package media.idn.live.presentation.gift

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.dpToPx
import media.idn.live.presentation.widget.gift.GiftItemView
import media.idn.live.presentation.widget.gift.GiftItemViewHolder

class GiftsAdapter(
    private val onClick: (GiftsDataView.Gift, position: Int) -> Unit,
) : ListAdapter<GiftsDataView.Gift, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a GiftItemViewHolder.
        val giftViewHolder = (holder as GiftItemViewHolder)
        val item = getItem(position)
        with(giftViewHolder.giftView) {
            bind(item, position)
            // The lambda captures the position at bind time, so a tap reports the index the item
            // had when it was last bound.
            setOnClickListener { onClick.invoke(item, position) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = GiftItemView(parent.context)
        val params = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // The 6dp margin is applied on every side, so two neighbouring items end up 12dp apart.
        val margin = 6.dpToPx()
        params.leftMargin = margin
        params.rightMargin = margin
        params.topMargin = margin
        params.bottomMargin = margin
        view.layoutParams = params
        return GiftItemViewHolder(view)
    }

    class DiffCallback : DiffUtil.ItemCallback<GiftsDataView.Gift>() {
        /**
         * Items count as the same only when they are equal as a whole, and their contents are then
         * compared by slug alone.
         */
        override fun areItemsTheSame(
            oldItem: GiftsDataView.Gift,
            newItem: GiftsDataView.Gift,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: GiftsDataView.Gift,
            newItem: GiftsDataView.Gift,
        ): Boolean = oldItem.slug == newItem.slug
    }
}
