package media.idn.live.presentation.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.LiveCardViewHolder
import media.idn.core.presentation.widget.live.LivePlusCardViewHolder
import media.idn.live.databinding.ViewLiveAdBinding
import media.idn.live.presentation.LiveAdDataView

/**
 * The room list of the live home: free rooms as cards, Plus rooms as wide cards, and the in-feed
 * ad slots. items is replaced by the screen when a new page arrives; a loading row follows the
 * items while the next page loads.
 */
class LiveHomeAdapter(
    val items: MutableList<IDataView>,
    private val onRoomClick: (LiveCardDataView.Room, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isPaginationLoading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) notifyItemInserted(items.size) else notifyItemRemoved(items.size)
        }

    private class AdViewHolder(val binding: ViewLiveAdBinding) : RecyclerView.ViewHolder(binding.root)

    private class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size + if (isPaginationLoading) 1 else 0

    override fun getItemViewType(position: Int): Int {
        if (position >= items.size) return VIEW_LOADING
        return when (items[position]) {
            is LiveCardDataView.PlusRoom -> VIEW_PLUS_ROOM
            is LiveCardDataView.FreeRoom -> VIEW_FREE_ROOM
            else -> VIEW_AD
        }
    }

    /** Plus rooms, ad slots and the loading row take the whole row of the two-column grid. */
    fun spanSize(position: Int): Int =
        if (getItemViewType(position) == VIEW_FREE_ROOM) 1 else SPAN_COUNT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_FREE_ROOM -> LiveCardViewHolder.create(parent.context)
            VIEW_PLUS_ROOM -> LivePlusCardViewHolder.create(parent.context)
            VIEW_AD -> AdViewHolder(ViewLiveAdBinding.inflate(LayoutInflater.from(parent.context)))
            else -> LoadingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(media.idn.core.R.layout.view_common_pagination, parent, false)
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveCardViewHolder -> holder.view.bind(
                items[position] as LiveCardDataView.FreeRoom,
                position
            ) { room -> onRoomClick(room, holder.bindingAdapterPosition) }

            is LivePlusCardViewHolder -> holder.view.bindRoom(
                items[position] as LiveCardDataView.PlusRoom,
                position
            ) { room -> onRoomClick(room, holder.bindingAdapterPosition) }

            is AdViewHolder -> {
                // No ad unit is configured for the home's in-feed slots, so the slot stays empty.
                val ad = items[position] as LiveAdDataView
                holder.binding.root.visibility = if (ad.adUnitId == null) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        const val SPAN_COUNT = 2
        private const val VIEW_FREE_ROOM = 0
        private const val VIEW_PLUS_ROOM = 1
        private const val VIEW_AD = 2
        private const val VIEW_LOADING = 3
    }
}
