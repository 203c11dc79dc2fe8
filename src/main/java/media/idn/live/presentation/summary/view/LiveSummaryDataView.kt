/*
 * Holds a live session summary as one immutable value made of nested data classes for the room and
 * its category, the streamer, and the audience insight figures, with no behaviour beyond what data
 * classes generate.
 */
package media.idn.live.presentation.summary.view

import media.idn.domain.model.live.LiveType

data class LiveSummaryDataView(
    val room: Room,
    val streamer: Streamer,
    val insight: Insight,
) {
    data class Room(
        val slug: String,
        val roomIdentifier: String,
        val thumbnail: String,
        val title: String,
        val category: Category,
        val liveAt: Long,
        val liveType: LiveType,
    ) {
        data class Category(
            val slug: String,
            val name: String,
        )
    }

    data class Streamer(
        val uuid: String,
        val username: String,
        val name: String,
        val avatar: String,
    )

    data class Insight(
        val duration: Long,
        val totalViewers: Int,
        val totalUniqueViewers: Int,
        val totalFollowers: Int,
        val totalComments: Int,
        val totalGifts: Int,
        val giftPointsReceived: Int,
        val paidLivestream: PaidLivestream?
    ) {
        /**
         * Insight holds this as nullable, so a null paidLivestream means the summary has no paid
         * data; totalPoints can still be null when this object exists.
         */
        data class PaidLivestream(
            val totalSold: Int,
            val totalPoints: Int?
        )
    }
}
