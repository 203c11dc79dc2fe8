/*
 * Builds a reducer that holds a room and a transaction and writes both into the transaction view
 * state, along with a status chosen by statusKind: 0 gives Pending, 1 gives Success, and any other
 * value gives a new SoldOut.
 */
package media.idn.live.presentation.plus.transaction

class SetStatusReducer(
    private val room: LivePlusTransactionDataView.Room,
    private val transaction: LivePlusTransactionDataView.Transaction,
    private val statusKind: Int
) : (LivePlusTransactionViewState) -> LivePlusTransactionViewState {
    override fun invoke(state: LivePlusTransactionViewState): LivePlusTransactionViewState {
        return when (statusKind) {
            // Room and transaction overwrite the state's own values in every branch, so only the
            // status depends on the kind.
            0 -> state.copy(
                room = room,
                transaction = transaction,
                status = LivePlusTransactionViewState.Status.Pending
            )
            1 -> state.copy(
                room = room,
                transaction = transaction,
                status = LivePlusTransactionViewState.Status.Success
            )
            else -> state.copy(
                room = room,
                transaction = transaction,
                status = LivePlusTransactionViewState.Status.SoldOut()
            )
        }
    }
}
