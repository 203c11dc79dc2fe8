package media.idn.domain.model.live

import media.idn.domain.model.IDNCurrency

/**
 * A paid room's ticket order with the room it is for.
 */
data class LivePlusTransactionDetail(
    val room: Room,
    val transaction: LivePlusTransaction?,
) {
    /**
     * Times are in milliseconds.
     */
    data class Room(
        val slug: String,
        val roomId: String,
        val title: String,
        val liveAt: Long?,
        val scheduledAt: Long?,
        val category: LiveCategory,
        val streamer: LiveStreamer,
        val price: Price,
        val status: LiveRoomStatus?,
        val exp: Long?,
    )

    data class Price(
        val value: Long,
        val currency: IDNCurrency,
    )
}
