/*
 * Holds the list models for the profile screen. ScheduledLiveRooms wraps all ScheduledLiveRoom
 * entries into one item, which the adapter shows as a single pager section. Each room carries its
 * schedule time, live type, category and streamer.
 */
package media.idn.live.presentation.profile

import media.idn.core.base.IDataView
import media.idn.domain.model.live.LiveType

class LiveProfileDataView {
    data class ScheduledLiveRooms(
        val scheduledRooms: List<ScheduledLiveRoom>
    ) : IDataView

    data class ScheduledLiveRoom(
        val slug: String,
        val thumbnail: String,
        val title: String,
        val scheduledAt: Long,
        val category: Category,
        val streamer: Streamer,
        val roomIdentifier: String,
        val liveType: LiveType
    ) : IDataView {
        data class Category(
            val slug: String,
            val name: String
        )

        data class Streamer(
            val uuid: String,
            val name: String,
            val username: String
        )
    }
}
