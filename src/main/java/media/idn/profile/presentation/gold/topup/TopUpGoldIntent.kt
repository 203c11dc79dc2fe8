/*
 * Lists the actions the gold top-up screen can send: loading data, choosing and buying a package,
 * and reporting a payment's success, rejection or cancellation.
 */
package media.idn.profile.presentation.gold.topup

import media.idn.core.base.IIntent
import media.idn.domain.model.payment.PaymentTransaction

sealed class TopUpGoldIntent : IIntent {
    data object LoadInitialData : TopUpGoldIntent()

    /**
     * Carries the list position with the package, matching the two selection fields of the view
     * state.
     */
    data class SelectGoldPackage(
        val goldPackage: TopUpGoldDataView.GoldPackage,
        val position: Int
    ) : TopUpGoldIntent()

    data class TopUpGold(
        val goldPackage: TopUpGoldDataView.GoldPackage
    ) : TopUpGoldIntent()

    data class TopUpSuccess(
        val transaction: PaymentTransaction,
        val goldPackage: TopUpGoldDataView.GoldPackage,
        val purchaseToken: String?
    ) : TopUpGoldIntent()

    data class RejectedPayment(
        val transaction: PaymentTransaction,
        val reason: String
    ) : TopUpGoldIntent()

    data class CancelPayment(
        val transaction: PaymentTransaction
    ) : TopUpGoldIntent()
}
