/*
 * Binds each scheduled room to a full-size page showing its title, formatted time, type tag and
 * thumbnail. Both clicks are wired through ScheduledRoomClickListener, built from the holder that
 * carries the two callbacks. The page itself uses code 1 and the tag uses code 0.
 */
package media.idn.live.presentation.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.extension.formatDate
import media.idn.domain.model.live.LiveType
import media.idn.live.R
import media.idn.live.databinding.ViewLiveScheduledBinding

/** The pages of the scheduled rooms section: a tap opens the room, the tag its options. */
class ProfileScheduledRoomsAdapter(
    private val items: List<LiveProfileDataView.ScheduledLiveRoom>,
    private val onRoomClick: (LiveProfileDataView.ScheduledLiveRoom, Int) -> Unit,
    private val onOptionClick: (LiveProfileDataView.ScheduledLiveRoom, Int) -> Unit,
) : RecyclerView.Adapter<ProfileScheduledRoomsAdapter.ScheduledRoomViewHolder>() {

    /**
     * The holder keeps the adapter's callbacks as plain fields, so a click listener given only the
     * holder can reach them.
     */
    class ScheduledRoomViewHolder(
        val binding: ViewLiveScheduledBinding,
        @JvmField val onRoomClick: (LiveProfileDataView.ScheduledLiveRoom, Int) -> Unit,
        @JvmField val onOptionClick: (LiveProfileDataView.ScheduledLiveRoom, Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduledRoomViewHolder {
        // Inflated without a parent, so the root has no layout params from its XML; the next step
        // sets them to fill the list both ways.
        val binding = ViewLiveScheduledBinding.inflate(LayoutInflater.from(parent.context))
        binding.root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        return ScheduledRoomViewHolder(binding, onRoomClick, onOptionClick)
    }

    override fun onBindViewHolder(holder: ScheduledRoomViewHolder, position: Int) {
        val room = items[position]
        with(holder.binding) {
            textTitle.text = room.title
            // scheduledAt is shown with day, short month, year, then a bar and the 24-hour time.
            textDate.text = room.scheduledAt.formatDate("dd MMM yyyy | HH:mm")
            // Plus rooms get the ticket tag; every other live type gets the schedule tag.
            imageTitleTag.setImageResource(
                if (room.liveType == LiveType.IDNLIVEPLUS) R.drawable.ic_live_ticket else R.drawable.ic_live_schedule
            )
            // The thumbnail loads only if the layout has a second_image_view; otherwise the call
            // is skipped.
            root.findViewById<com.google.android.material.imageview.ShapeableImageView>(R.id.second_image_view)
                ?.load(room.thumbnail)
            // The position passed is the one at bind time.
            root.setOnClickListener(ScheduledRoomClickListener(holder, room, position, 1))
            imageTitleTag.setOnClickListener(ScheduledRoomClickListener(holder, room, position, 0))
        }
    }
}
