package media.idn.live.presentation.plus.transaction

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoomStatus

/** A Plus ticket order as its status page shows it. */
class LivePlusTransactionDataView {

    /** Times are in milliseconds. */
    data class Room(
        val slug: String,
        val roomIdentifier: String,
        val title: String,
        val category: LiveCategory,
        val streamer: Streamer,
        val liveAt: Long?,
        val scheduledAt: Long?,
        val price: Price,
        val status: LiveRoomStatus?,
    ) {
        /** When the room went (or goes) live, as the trackers report it. */
        val publishedDate: Long? get() = liveAt ?: scheduledAt

        data class Streamer(val uuid: String, val username: String, val name: String)

        data class Price(val amount: Long, val currency: IDNCurrency)
    }

    data class Transaction(
        val id: String,
        val status: LivePlusTransaction.Status?,
        val date: Long?,
    )
}
