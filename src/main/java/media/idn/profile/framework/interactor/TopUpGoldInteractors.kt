package media.idn.profile.framework.interactor

import media.idn.domain.interactor.gold.GetGoldPackages
import media.idn.domain.interactor.payment.CheckoutPayment
import media.idn.domain.interactor.payment.GetLastPendingPayment

/** What the gold top-up page asks of the domain. */
class TopUpGoldInteractors(
    val getGoldPackages: GetGoldPackages,
    val getLastPendingPayment: GetLastPendingPayment,
    val checkoutPayment: CheckoutPayment,
)
