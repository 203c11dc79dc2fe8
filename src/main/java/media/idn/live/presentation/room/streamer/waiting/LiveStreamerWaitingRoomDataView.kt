/*
 * Holds the waiting-room data as immutable values. Room implements IDataView and nests its
 * Category and Streamer, so the whole screen state is one Room value with data-class equality and
 * copy.
 */
package media.idn.live.presentation.room.streamer.waiting

import media.idn.core.base.IDataView
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveType

class LiveStreamerWaitingRoomDataView {

    /**
     * Every field is non-null, so a Room can only be built once all values, including category and
     * streamer, are known.
     */
    data class Room(
        val slug: String,
        val roomIdentifier: String,
        val thumbnail: String,
        val title: String,
        val scheduledAt: Long,
        val category: Category,
        val status: LiveRoomStatus,
        val streamer: Streamer,
        val liveType: LiveType,
        val isObs: Boolean,
    ) : IDataView {

        data class Category(
            val slug: String,
            val name: String,
        )

        data class Streamer(
            val uuid: String,
            val username: String,
            val name: String,
            val avatar: String,
            val isFollowing: Boolean,
        )
    }
}
