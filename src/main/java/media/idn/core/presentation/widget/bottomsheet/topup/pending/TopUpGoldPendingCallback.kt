/*
 * Acts as one of the pending sheet's callbacks, picked by kind. Kind 0 receives the double-button
 * builder: the left button runs onCancel and asks the view model to cancel, and the right button
 * hands the transaction to onContinue and closes. Kind 1 receives each view state and drives the
 * left button's progress, closing on Canceled.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.pending

import media.idn.core.R
import media.idn.core.extension.showToast
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

/**
 * The pending-payment sheet's callbacks: kind 0 sets up its buttons (cancel the payment, or
 * continue paying), kind 1 follows the state of the cancellation.
 */
class TopUpGoldPendingCallback(
    private val sheet: TopUpGoldPendingBottomSheet,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as IDNBottomSheet.DoubleButtonBuilder).run {
                setLeftButton(R.string.topup_pending_cancel) {
                    sheet.onCancel?.invoke()
                    // The sheet stays open here and closes only when the state reaches Canceled.
                    sheet.viewModelLazy.value.cancelPayment()
                }
                setRightButton(R.string.topup_pending_continue) {
                    sheet.onContinue(sheet.transaction)
                    sheet.dismiss()
                }
            }

            else -> when (val status = (p1 as TopUpGoldPendingBottomSheetViewState).status) {
                TopUpGoldPendingBottomSheetStateStatus.Idle -> Unit
                TopUpGoldPendingBottomSheetStateStatus.Loading -> sheet.setLeftInProgress(true)
                TopUpGoldPendingBottomSheetStateStatus.Canceled -> {
                    sheet.setLeftInProgress(false)
                    sheet.onCanceled?.invoke()
                    sheet.dismiss()
                }
                is TopUpGoldPendingBottomSheetStateStatus.Error -> {
                    sheet.setLeftInProgress(false)
                    // With no context, as when detached, there is no toast; a null message falls
                    // back to the server error title.
                    sheet.context?.let { showToast(it, status.message ?: it.getString(R.string.server_error_title)) }
                }
            }
        }
    }
}
