/*
 * Refreshes a container room from a room data view with the same slug: only the old id is kept,
 * and the identifier, slug, playback URL and category come from the new room. Rooms with any other
 * slug are returned unchanged.
 */
package media.idn.live.presentation.room.audience.container

import java.util.function.UnaryOperator
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

class RoomUpdateOperator(
    val room: LiveRoomAudienceDataView.Room
) : UnaryOperator<LiveAudienceContainerDataView.Room> {
    override fun apply(t: LiveAudienceContainerDataView.Room): LiveAudienceContainerDataView.Room {
        return if (t.slug == room.slug) {
            LiveAudienceContainerDataView.Room(t.id, room.roomIdentifier, room.slug, room.playbackUrl, LiveAudienceContainerDataView.Room.Category(room.category.slug, room.category.name))
        } else {
            t
        }
    }
}
