/*
 * Holds the cancel state for the pending-payment sheet. cancelPayment sets Loading, then in a job
 * on viewModelScope collects the repository's cancel flow for the transaction's order id. Each
 * result replaces the status with Canceled or Error, so the last result emitted is what the sheet
 * sees.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.pending

import androidx.lifecycle.viewModelScope
import media.idn.core.base.IEffect
import media.idn.core.base.IIntent
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.domain.repository.payment.IPaymentRepository

/** Cancels the pending top-up payment of [paymentTransaction] when the user asks to. */
class TopUpGoldPendingBottomSheetViewModel(
    private val paymentRepository: IPaymentRepository,
    private val paymentTransaction: PaymentTransaction,
) : MviViewModel<IIntent, TopUpGoldPendingBottomSheetViewState, IEffect>(
    initialState = TopUpGoldPendingBottomSheetViewState(),
) {

    fun cancelPayment() {
        // Loading is set before the job starts, so the cancel button shows progress at once.
        setState { copy(status = TopUpGoldPendingBottomSheetStateStatus.Loading) }
        launchJob(viewModelScope) {
            paymentRepository.cancelPayment(paymentTransaction.orderId).collect { result ->
                when (result) {
                    is Result.Success -> setState { copy(status = TopUpGoldPendingBottomSheetStateStatus.Canceled) }
                    is Result.Error -> setState { copy(status = TopUpGoldPendingBottomSheetStateStatus.Error(result.type, result.message)) }
                }
            }
        }
    }
}
