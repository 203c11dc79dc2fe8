/*
 * Wraps one deferred call on a TopUpGoldBottomSheet as a no-argument function chosen by kind.
 * Kinds 0 and 1 cast value to PaymentTransaction and pass it with index to the pending-payment
 * cancel or the in-app purchase close callback. Any other kind renders value as a GoldPackage, so
 * value must match the kind or the cast throws.
 */
package media.idn.core.presentation.widget.bottomsheet.topup

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction

internal class TopUpGoldDeferredAction(
    private val sheet: TopUpGoldBottomSheet,
    private val value: Any?,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val transaction = value as PaymentTransaction
                sheet.pendingPaymentListener.onCancel(transaction, index)
            }
            1 -> {
                val transaction = value as PaymentTransaction
                sheet.topUpGoldListener.onCloseInAppPurchase(transaction, index)
            }
            else -> {
                val goldPackage = value as GoldPackage
                // Rendering runs in a coroutine on the sheet's lifecycleScope, so it is cancelled
                // with that lifecycle.
                sheet.lifecycleScope.launch { sheet.renderGoldPackage(goldPackage, index) }
            }
        }
    }
}
