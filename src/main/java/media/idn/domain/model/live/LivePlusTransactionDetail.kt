package media.idn.domain.model.live

import media.idn.domain.model.IDNCurrency

data class LivePlusTransactionDetail(
    val room: LivePlusTransactionDetail.Room? = null,
    val scheduledAt: String? = null,
    val liveTransaction: LivePlusTransaction? = null
) {
    data class Room(
        val slug: String? = null,
        val roomId: String? = null,
        val title: String? = null,
        val liveAt: String? = null,
        val id: String? = null,
        val photo: String? = null,
        val scheduleEndDateTime: Long? = null,
        val category: LiveCategory? = null,
        val streamer: LiveStreamer? = null,
        val price: LivePlusTransactionDetail.Price? = null,
        val status: LiveRoomStatus? = null,
        val duration: Long? = null
    )

    data class Price(
        val value: String? = null,
        val currency: IDNCurrency? = null,
        val amount: Int? = null
    )
}
