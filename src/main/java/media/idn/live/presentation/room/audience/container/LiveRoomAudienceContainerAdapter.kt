/*
 * Turns the container's room list into pager pages: each room becomes a room fragment whose
 * arguments carry its slug, stream URL and page position. A page's identity is the hash of its
 * room's id, used alike by getItemId, containsItem and the fragment tag that fragmentAt looks up,
 * so the three must stay in step.
 */
package media.idn.live.presentation.room.audience.container

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import media.idn.core.presentation.widget.DiffFragmentStateAdapter
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment

/** The container's pages: each room is a [LiveRoomAudienceFragment] with the room's arguments. */
class LiveRoomAudienceContainerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : DiffFragmentStateAdapter<LiveAudienceContainerDataView.Room>(fragmentManager, lifecycle, RoomDiff) {

    override fun createFragment(position: Int): Fragment {
        val room = getItem(position)
        return LiveRoomAudienceFragment().apply {
            // playback_url is put in even when it is null; position is the page index at the time
            // the fragment is made.
            arguments = bundleOf(
                "room_slug" to room.slug,
                "playback_url" to room.playbackUrl,
                "position" to position,
            )
        }
    }

    override fun getItemId(position: Int): Long = getItem(position).id.hashCode().toLong()

    /**
     * Must use the same id-to-Long rule as getItemId, since the pager asks this to decide which
     * saved fragments to keep after a new list arrives.
     */
    override fun containsItem(itemId: Long): Boolean = currentList.any { it.id.hashCode().toLong() == itemId }

    /** The page's room fragment, once the pager has made it ("f" + item id, as FragmentStateAdapter tags it). */
    fun fragmentAt(position: Int): LiveRoomAudienceFragment? {
        // A position outside the list, such as -1 or 3 in a three-room list, has no page, so the
        // result is null.
        if (position !in currentList.indices) return null
        return fragmentManager.findFragmentByTag("f${getItemId(position)}") as? LiveRoomAudienceFragment
    }

    private object RoomDiff : DiffUtil.ItemCallback<LiveAudienceContainerDataView.Room>() {
        override fun areItemsTheSame(oldItem: LiveAudienceContainerDataView.Room, newItem: LiveAudienceContainerDataView.Room) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LiveAudienceContainerDataView.Room, newItem: LiveAudienceContainerDataView.Room) =
            oldItem == newItem
    }
}
