/*
 * Groups the data shown on a live-session summary: the room, its streamer, viewing and gift
 * statistics, and the top gifters. Two values are computed from the stored fields when they are
 * read: the duration text from the insight, and whether the room is IDN Live Plus from its live
 * type.
 */
package media.idn.live.presentation.summary

import media.idn.core.extension.formatDuration
import media.idn.domain.model.live.LiveType

data class LiveSummaryDataView(
    val room: Room,
    val streamer: Streamer,
    val insight: Insight,
    val topGifters: List<Gifter>,
) {

    /**
     * Recomputed through formatDuration on every read and never stored, so a copy with a new
     * insight always shows that insight's duration.
     */
    val durationText: String
            get() =
        formatDuration(insight.duration)

    data class Gifter(
        val uuid: String,
        val username: String,
        val name: String,
        val avatar: String,
        val goldGifted: Int,
        val isFollowed: Boolean,
    )

    data class Insight(
        val duration: Long,
        val totalViewers: Int,
        val totalUniqueViewers: Int,
        val totalFollowers: Int,
        val totalComments: Int,
        val totalGifts: Int,
        val giftPointsReceived: Int,
        val paidLivestream: PaidLivestream?,
    ) {
        // Insight.paidLivestream can be null; when it is set, totalPoints may still be null even
        // though totalSold is not.
        data class PaidLivestream(
            val totalSold: Int,
            val totalPoints: Int?,
        )
    }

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

        /**
         * True only for LiveType.IDNLIVEPLUS; every other live type gives false.
         */
        val isIdnLivePlus: Boolean
            get() {
                return liveType == LiveType.IDNLIVEPLUS
            }
    }

    data class Streamer(
        val uuid: String,
        val username: String,
        val name: String,
        val avatar: String,
    )
}
