/*
 * Writes the given transaction into the transaction view state and sets the status to Success for
 * reducerKind 0, or to a new SoldOut for any other kind.
 */
package media.idn.live.presentation.plus.transaction

class TransactionSoldOutReducer(
    private val transaction: LivePlusTransactionDataView.Transaction,
    private val reducerKind: Int
) : (LivePlusTransactionViewState) -> LivePlusTransactionViewState {
    override fun invoke(state: LivePlusTransactionViewState): LivePlusTransactionViewState {
        return when (reducerKind) {
            0 -> {
                state.copy(
                    transaction = transaction,
                    status = LivePlusTransactionViewState.Status.Success,
                )
            }
            else -> {
                // Assigning state.room to itself leaves the room unchanged, so only transaction
                // and status differ from the input.
                state.copy(
                    room = state.room,
                    transaction = transaction,
                    status = LivePlusTransactionViewState.Status.SoldOut(),
                )
            }
        }
    }
}
