package media.idn.profile.presentation.gold.topup

import media.idn.core.base.IEffect
import media.idn.domain.model.payment.PaymentTransaction

sealed class TopUpGoldEffect : IEffect {
    /** The server took the order: the store purchase of it starts. */
    data class StartPaymentFlow(val transaction: PaymentTransaction) : TopUpGoldEffect()

    data class TopUpError(val message: String?) : TopUpGoldEffect()
}
