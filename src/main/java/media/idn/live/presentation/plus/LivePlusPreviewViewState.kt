package media.idn.live.presentation.plus

import media.idn.core.base.IViewState
import media.idn.domain.model.live.LivePlusTransaction

/** The Plus preview page: the room, the viewer's gold balance and where the ticket stands. */
data class LivePlusPreviewViewState(
    val status: Status,
    val room: LivePlusPreviewDataView.Room? = null,
    val goldBalance: Int? = null,
    /** The tickets left when the room sold out. */
    val ticketQuota: Int? = null,
) : IViewState {

    /** The order being processed, else the one the room already holds. */
    val transaction: LivePlusTransaction?
        get() = (status as? Status.OrderedTicket)?.transaction ?: room?.transaction

    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object Guest : Status()
        data object TicketAvailable : Status()
        data object GoldInsufficient : Status()
        data object TicketSoldOut : Status()
        data object BuyingTicket : Status()
        data class OrderedTicket(val transaction: LivePlusTransaction) : Status()
        data object TransactionPending : Status()
        data object TransactionInProgress : Status()
        data object RefreshingTicket : Status()
        data object Purchased : Status()
    }
}
