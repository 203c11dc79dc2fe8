/*
 * Steps of the cancel-payment request: Idle before any request, Loading while it runs, then
 * Canceled, or Error with the repository's type and message.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.pending

import media.idn.domain.model.ResultError

/** Where cancelling the pending payment stands. */
sealed class TopUpGoldPendingBottomSheetStateStatus {
    data object Idle : TopUpGoldPendingBottomSheetStateStatus()
    data object Loading : TopUpGoldPendingBottomSheetStateStatus()
    data object Canceled : TopUpGoldPendingBottomSheetStateStatus()
    data class Error(val type: ResultError, val message: String?) : TopUpGoldPendingBottomSheetStateStatus()
}
