package media.idn.domain.model.live

import media.idn.domain.model.IDNCurrency

data class LiveRoomPlus(
    val slug: String? = null,
    val roomId: String? = null,
    val title: String? = null,
    val coverUrl: String? = null,
    val category: LiveCategory? = null,
    val streamer: LiveStreamer? = null,
    val liveAt: String? = null,
    val id: String? = null,
    val photo: String? = null,
    val scheduleStartDateTime: Long? = null,
    val scheduleEndDateTime: Long? = null,
    val totalRating: Int? = null,
    val relatedRooms: String? = null,
    val duration: Long? = null,
    val description: String? = null,
    val price: LiveRoomPlus.Price? = null,
    val status: LiveRoomStatus? = null,
    val liveTransaction: LivePlusTransaction? = null
) {
    data class Price(
        val value: String? = null,
        val currency: IDNCurrency? = null,
        val amount: Int? = null
    )
}
