/*
 * Applies the outcome of a purchase step for one transaction to a TopUpGoldBottomSheet. With kind
 * 0 the argument is an IDNRevenueCat.Error; cancelled or failed payments close the in-app purchase
 * and send a CancelPayment or RejectedPayment intent to the view model. After any error the sheet
 * becomes cancelable and its loading state is cleared. Any other kind marks the button busy,
 * continues the pending payment with the captured transaction and starts the purchase with the
 * received one.
 */
package media.idn.core.presentation.widget.bottomsheet.topup

import media.idn.domain.model.payment.PaymentTransaction
import media.idn.payment.revenuecat.IDNRevenueCat

internal class TopUpGoldPaymentResultHandler(
    private val sheet: TopUpGoldBottomSheet,
    private val transaction: PaymentTransaction,
    private val index: Int,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val e = it as IDNRevenueCat.Error
                // The sheet may already be gone when the purchase result arrives
                if (sheet.isAdded && !sheet.isDetached) {
                    sheet.topUpGoldListener.run {
                        when (e) {
                            // PaymentPending calls no listener or intent, but the reset after this
                            // when still runs.
                            IDNRevenueCat.Error.PaymentPending -> {

                            }

                            IDNRevenueCat.Error.UserCancelled -> {
                                onCloseInAppPurchase(transaction, index)
                                sheet.viewModel.handleIntent(TopUpGoldBottomSheetIntent.CancelPayment(transaction))
                            }

                            is IDNRevenueCat.Error.Others -> {
                                onCloseInAppPurchase(transaction, index)
                                // The rejection reason falls back to the error's toString when
                                // message is null.
                                sheet.viewModel.handleIntent(
                                    TopUpGoldBottomSheetIntent.RejectedPayment(
                                        transaction,
                                        e.message ?: e.toString()
                                    )
                                )
                            }
                        }
                    }
                    sheet.isCancelable = true
                    TopUpGoldBottomSheet.setLoading(sheet.binding!!, false)
                    sheet.binding!!.button.isInProgress = false
                }
            }
            else -> {
                val result = it as PaymentTransaction
                sheet.binding!!.button.isInProgress = true
                sheet.pendingPaymentListener.onContinue(transaction, index)
                sheet.startPurchase(result, index)
            }
        }
    }
}
