/*
 * Each status is one step render in TopUpGoldBottomSheet acts on: Idle, Loading and Success only
 * toggle the spinner, Error opens the server error sheet, and the rest carry the package or
 * transaction that the next purchase step needs.
 */
package media.idn.core.presentation.widget.bottomsheet.topup

import media.idn.domain.model.ResultError
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction

/** Where the top-up gold sheet stands. */
sealed class TopUpGoldBottomSheetStateStatus {
    data object Idle : TopUpGoldBottomSheetStateStatus()
    data object Loading : TopUpGoldBottomSheetStateStatus()
    data object Success : TopUpGoldBottomSheetStateStatus()
    data class Error(val type: ResultError, val reason: String?) : TopUpGoldBottomSheetStateStatus()
    data class TopUpInProgress(val goldPackage: GoldPackage) : TopUpGoldBottomSheetStateStatus()
    data class CheckoutSuccess(val transaction: PaymentTransaction) : TopUpGoldBottomSheetStateStatus()
    /**
     * The token is null when the store gave one that was not a String.
     */
    data class TopUpSuccess(
        val transaction: PaymentTransaction,
        val goldPackage: GoldPackage,
        val purchaseToken: String?,
    ) : TopUpGoldBottomSheetStateStatus()
    data class PendingPayment(val transaction: PaymentTransaction) : TopUpGoldBottomSheetStateStatus()
}
