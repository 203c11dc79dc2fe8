/*
 * Holds a paid room's preview as plain data: the room's identity, streamer, schedule and audience
 * figures, its ticket price and, when there is one, the user's ticket order.
 */
package media.idn.domain.model.live

import media.idn.domain.model.IDNCurrency

/**
 * The preview of a paid (IDN Live+) room; times are in milliseconds.
 */
data class LiveRoomPlus(
    val slug: String,
    val roomId: String,
    val title: String,
    val coverUrl: String,
    val category: LiveCategory,
    val streamer: LiveStreamer,
    val liveAt: Long?,
    val scheduledAt: Long?,
    val totalViewers: Int,
    val maxAudience: Int?,
    val exp: Long?,
    val description: String,
    val price: Price,
    val status: LiveRoomStatus?,
    val order: LivePlusTransaction?,
) {
    /**
     * The ticket price as a whole Long amount, read together with its currency.
     */
    data class Price(
        val value: Long,
        val currency: IDNCurrency,
    )
}
