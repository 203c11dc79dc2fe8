/*
 * Describes a live room for card display, with an optional paid-access section holding a quota,
 * rewards, a price and a transaction.
 */
package media.idn.domain.model.live

import media.idn.domain.model.IDNCurrency

data class LiveRoomCard(
    val slug: String,
    val roomIdentifier: String,
    val title: String,
    val thumbnail: String,
    val category: LiveCategory,
    val streamer: LiveStreamer,
    val liveAt: Long?,
    val scheduledAt: Long?,
    val playbackUrl: String?,
    val viewCount: Int,
    val status: LiveRoomStatus?,
    val plus: Plus?
) {
    data class Plus(
        val audienceQuota: Int?,
        val expRewards: Long?,
        val price: Price,
        val transaction: LivePlusTransaction?
    ) {
        /**
         * A null quota counts as not empty. For example, null gives false, 0 gives true and 5
         * gives false.
         */
        fun isQuotaEmpty(): Boolean =
            audienceQuota != null && audienceQuota == 0

        data class Price(
            val amount: Long,
            val currency: IDNCurrency
        )
    }
}
