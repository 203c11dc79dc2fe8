/*
 * Callbacks for continuing or cancelling a pending PaymentTransaction, each given the caller's
 * index.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.pending

import media.idn.domain.model.payment.PaymentTransaction

interface PendingPaymentListener {
    fun onContinue(transaction: PaymentTransaction, index: Int)
    fun onCancel(transaction: PaymentTransaction, index: Int)
}
