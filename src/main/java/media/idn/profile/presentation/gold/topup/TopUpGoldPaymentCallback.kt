/*
 * Turns a RevenueCat purchase outcome for one transaction into top up gold intents: index 0
 * handles an IDNRevenueCat.Error and then clears the loader and the buy button's progress, and any
 * other index reports success with a purchase token that may be null.
 */
package media.idn.profile.presentation.gold.topup

import media.idn.domain.model.payment.PaymentTransaction
import media.idn.payment.revenuecat.IDNRevenueCat

/**
 * Callback for top up gold payment; [index] 0 handles a payment error, else a purchase token.
 */
class TopUpGoldPaymentCallback(
    val fragment: TopUpGoldFragment,
    val transaction: PaymentTransaction,
    val index: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val error = p1 as IDNRevenueCat.Error
                // A detached fragment gets neither an intent nor a view update, since the steps
                // below read its binding.
                if (!fragment.isAdded) return
                when (error) {
                    // A pending payment sends no intent but still reaches the loader reset below.
                    IDNRevenueCat.Error.PaymentPending,
                    -> {
                    }

                    IDNRevenueCat.Error.UserCancelled,
                    -> fragment.viewModel.handleIntent(
                        TopUpGoldIntent.CancelPayment(transaction),
                    )

                    is IDNRevenueCat.Error.Others -> {
                        val model = fragment.viewModel
                        // A null message falls back to the error's toString, so the rejection
                        // always carries text.
                        val msg = error.message ?: error.toString()
                        model.handleIntent(
                            TopUpGoldIntent.RejectedPayment(transaction, msg),
                        )
                    }
                }
                // disable skeleton or loader
                fragment.loading(fragment.binding!!, false)
                fragment.binding!!.btnBuy.isInProgress = false
            }

            else -> {
                val token = p1 as String?
                val model = fragment.viewModel
                // A package must already be selected in the current state when the token arrives.
                val selectedPackage =
                    fragment.viewModel.currentState.selectedGoldPackage!!
                model.handleIntent(
                    TopUpGoldIntent.TopUpSuccess(transaction, selectedPackage, token),
                )
            }
        }
    }
}
