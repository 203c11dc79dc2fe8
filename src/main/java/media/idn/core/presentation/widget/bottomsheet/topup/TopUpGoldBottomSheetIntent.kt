/*
 * Lists the user and payment events the gold top-up bottom sheet handles, from loading data and
 * choosing a package through the payment outcome to closing the sheet or tapping the info icon.
 * Payment outcomes carry the PaymentTransaction they concern.
 */
package media.idn.core.presentation.widget.bottomsheet.topup

import media.idn.core.base.IIntent
import media.idn.domain.model.payment.PaymentTransaction

sealed class TopUpGoldBottomSheetIntent : IIntent {
    data object LoadInitialData : TopUpGoldBottomSheetIntent()
    data class SelectGoldPackage(val goldPackage: TopUpGoldsBottomSheetDataView.GoldPackage) : TopUpGoldBottomSheetIntent()
    data class TopUpGold(val goldPackage: TopUpGoldsBottomSheetDataView.GoldPackage) : TopUpGoldBottomSheetIntent()
    /**
     * purchaseToken defaults to null, so a success without a token can leave it out.
     */
    data class TopUpSuccess(
        val transaction: PaymentTransaction,
        val goldPackage: TopUpGoldsBottomSheetDataView.GoldPackage,
        val purchaseToken: String? = null
    ) : TopUpGoldBottomSheetIntent()

    data class CancelPayment(val transaction: PaymentTransaction) : TopUpGoldBottomSheetIntent()
    /**
     * Unlike a cancel, which carries only the transaction, a rejection also needs a reason.
     */
    data class RejectedPayment(
        val transaction: PaymentTransaction,
        val reason: String
    ) : TopUpGoldBottomSheetIntent()

    data object CloseBottomSheet : TopUpGoldBottomSheetIntent()
    data class ClickInfoIcon(val data: String) : TopUpGoldBottomSheetIntent()
}
