package media.idn.live.presentation.plus.transaction

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoomStatus

/** A Plus ticket order as its status page shows it. */
class LivePlusTransactionDataView {

    /** Times are in milliseconds. */
    data class Room(
        val slug: String,
        val title: String,
        val streamerName: String,
        val liveAt: Long?,
        val scheduledAt: Long?,
        val price: Long,
        val currency: IDNCurrency,
        val status: LiveRoomStatus?,
    )

    data class Transaction(
        val id: String,
        val status: LivePlusTransaction.Status?,
        val date: Long?,
    )
}
