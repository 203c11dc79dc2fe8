/*
 * Shows a profile list that mixes one scheduled-rooms section with free and Plus live cards. Each
 * IDataView item flows through three steps: getDataViewType maps its class to a view-type
 * constant, onCreateDataViewHolder builds the matching holder, and onBindViewHolder casts the item
 * back to the class that type implies and binds it. Click callbacks come in through the
 * constructor and go back out with the row's position. The scheduled section nests its own adapter
 * inside a pager and forwards the scheduled-room callbacks to it unchanged.
 */
package media.idn.live.presentation.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IDataView
import media.idn.core.extension.setPageMargins
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.LiveCardViewHolder
import media.idn.core.presentation.widget.live.LivePlusCardViewHolder
import media.idn.core.presentation.widget.recyclerView.InfiniteAdapter
import media.idn.live.databinding.ViewLiveScheduledSectionBinding

class LiveProfileAdapter(
    items: MutableList<IDataView>,
    val onLiveRoomClicked: (LiveCardDataView.Room, Int) -> Unit,
    private val onStreamerScheduledRoomClicked: (LiveProfileDataView.ScheduledLiveRoom, Int) -> Unit,
    private val onScheduledOptionClicked: (LiveProfileDataView.ScheduledLiveRoom, Int) -> Unit
) : InfiniteAdapter<IDataView>(
    items
) {
    /**
     * Counts only the entries in items, which is the same list the view-type lookup and the
     * binding step index into.
     */
    override fun getDataCount(): Int = items.size

    /**
     * The checks run in order: ScheduledLiveRooms, then PlusRoom, and every other item becomes
     * TYPE_LIVE_CARD. Any exception from the lookup, such as a position past the end of items,
     * returns DEFAULT_VIEW_TYPE instead of propagating.
     */
    override fun getDataViewType(position: Int): Int {
        return try {
            when {
                items[position] is LiveProfileDataView.ScheduledLiveRooms -> SCHEDULED_LIVE_SECTION
                items[position] is LiveCardDataView.PlusRoom -> TYPE_PLUS_LIVE_CARD
                else -> TYPE_LIVE_CARD
            }
        } catch (e: Exception) {
            DEFAULT_VIEW_TYPE
        }
    }

    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only the three constants have a holder, and any other viewType reaches the throwing else
        // branch.
        return when (viewType) {
            SCHEDULED_LIVE_SECTION -> {
                val binding = ViewLiveScheduledSectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LiveScheduledSectionViewHolder(binding)
            }

            TYPE_LIVE_CARD -> {
                LiveCardViewHolder.create(parent.context)
            }

            TYPE_PLUS_LIVE_CARD -> {
                LivePlusCardViewHolder.create(parent.context)
            }

            else -> throw IllegalArgumentException("There's no viewHolder with type $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Each cast depends on the pairing made in getDataViewType. An item that is not
        // ScheduledLiveRooms or PlusRoom therefore has to be a FreeRoom, or the cast throws
        // ClassCastException.
        when (val containerViewBinding = holder) {
            is LiveScheduledSectionViewHolder -> {
                val binding = containerViewBinding.binding
                val item = items[position] as LiveProfileDataView.ScheduledLiveRooms
                binding.pager.apply {
                    // A new nested adapter is built on every bind, so rebinding the section
                    // replaces the pager's pages with the current item's scheduledRooms.
                    adapter = ProfileScheduledRoomsAdapter(
                        item.scheduledRooms,
                        onStreamerScheduledRoomClicked,
                        onScheduledOptionClicked
                    )
                }

                // Margins are set only while offscreenPageLimit is zero or below. getDimension
                // returns pixels as a float, and toInt truncates it, so 24.75 becomes 24.
                if (binding.pager.offscreenPageLimit <= 0) {
                    binding.pager.setPageMargins(
                        binding.pager.resources.getDimension(media.idn.live.R.dimen.live_space_24).toInt(),
                        binding.pager.resources.getDimension(media.idn.live.R.dimen.live_space_8).toInt()
                    )
                }
            }

            is LiveCardViewHolder -> {
                val item = items[position] as LiveCardDataView.FreeRoom
                // The lambda captures position at bind time, so a click reports the position this
                // row was last bound at.
                containerViewBinding.view.bind(
                    item,
                    position,
                    { room -> onLiveRoomClicked(room, position) }
                )
            }

            is LivePlusCardViewHolder -> {
                val item = items[position] as LiveCardDataView.PlusRoom
                containerViewBinding.view.bindRoom(
                    item,
                    position,
                    { room -> onLiveRoomClicked(room, position) }
                )
            }
        }
    }

    class LiveScheduledSectionViewHolder(val binding: ViewLiveScheduledSectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * These values must stay distinct because getDataViewType and onCreateDataViewHolder match on
     * them: 1 is the section, 2 a free card, 3 a Plus card, and 0 is the lookup fallback.
     */
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
        const val TYPE_PLUS_LIVE_CARD = 3
        const val SCHEDULED_LIVE_SECTION = 1
        const val TYPE_LIVE_CARD = 2
    }
}
