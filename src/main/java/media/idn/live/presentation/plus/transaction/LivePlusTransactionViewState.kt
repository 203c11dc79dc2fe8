package media.idn.live.presentation.plus.transaction

import media.idn.core.base.IViewState

/** The status page of a Plus ticket order: the room, the order and where it stands. */
data class LivePlusTransactionViewState(
    val status: Status,
    val room: LivePlusTransactionDataView.Room? = null,
    val transaction: LivePlusTransactionDataView.Transaction? = null,
) : IViewState {

    sealed class Status {
        data object Idle : Status()
        data object CheckingTransaction : Status()
        data object Pending : Status()
        data object Success : Status()
        /** The order could not be completed (the tickets ran out or it was voided). */
        class SoldOut : Status()
    }
}
