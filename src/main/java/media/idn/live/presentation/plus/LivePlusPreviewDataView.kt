/*
 * Defines immutable value records for a room preview: a Room that nests its streamer and price
 * records and carries domain category, status and transaction values.
 */
package media.idn.live.presentation.plus

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoomStatus

/**
 * Has no members of its own; it only scopes the nested Room type.
 */
class LivePlusPreviewDataView {
    /**
     * Data class equality and copy cover all fifteen properties, so two rooms that differ only in
     * viewCount compare unequal.
     */
    data class Room(
        val slug: String,
        val roomIdentifier: String,
        val title: String,
        val coverUrl: String,
        val category: LiveCategory,
        val streamer: LiveStreamer,
        val liveAt: Long?,
        val scheduledAt: Long?,
        val viewCount: Int,
        val audienceQuota: Int?,
        val expRewards: Long?,
        val description: String,
        val price: Price,
        val status: LiveRoomStatus?,
        val transaction: LivePlusTransaction?
    ) {
        data class LiveStreamer(
            val uuid: String,
            val username: String,
            val name: String,
            val avatar: String,
            val badgeIcon: String?
        )

        data class Price(
            val amount: Long,
            val currency: IDNCurrency
        )
    }
}
