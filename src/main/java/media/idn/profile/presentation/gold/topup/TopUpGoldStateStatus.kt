/*
 * Names the phase the gold top-up screen is in, from idle and loading through a purchase in
 * progress to success, error or a pending payment.
 */
package media.idn.profile.presentation.gold.topup

import media.idn.domain.model.ResultError
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction

sealed class TopUpGoldStateStatus {
    data object Idle : TopUpGoldStateStatus()

    data object Loading : TopUpGoldStateStatus()

    /**
     * Holds the domain-model GoldPackage, not the display-data GoldPackage that the intents carry.
     */
    data class TopUpInProgress(
        val goldPackage: GoldPackage,
    ) : TopUpGoldStateStatus()

    data class TopUpSuccess(
        val transaction: PaymentTransaction,
        val goldPackage: GoldPackage,
        val purchaseToken: String?,
    ) : TopUpGoldStateStatus()

    data object Success : TopUpGoldStateStatus()

    data class Error(
        val type: ResultError,
        val message: String? = null
    ) : TopUpGoldStateStatus()

    data class PendingPayment(
        val transaction: PaymentTransaction
    ) : TopUpGoldStateStatus()
}
