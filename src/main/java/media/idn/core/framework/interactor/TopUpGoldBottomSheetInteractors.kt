/*
 * Gathers the domain calls the top-up gold sheet makes: listing gold packages, reading the last
 * pending payment and creating a payment.
 */
package media.idn.core.framework.interactor

import media.idn.domain.interactor.gold.GetGoldPackages
import media.idn.domain.interactor.payment.CheckoutPayment
import media.idn.domain.interactor.payment.GetLastPendingPayment

/** What the top-up gold sheet asks of the domain. */
class TopUpGoldBottomSheetInteractors(
    private val goldPackages: GetGoldPackages,
    val getLastPendingPayment: GetLastPendingPayment,
    private val checkout: CheckoutPayment,
) {
    fun getGoldPackages(params: Unit) = goldPackages.execute(params)

    /**
     * Calls the repository directly, which takes the name before the id.
     */
    suspend fun checkoutPayment(productId: String, productName: String, price: Double) =
        checkout.repository.createPayment(productName, productId, price)
}
