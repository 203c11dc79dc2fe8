/*
 * Payment contract: creating and loading transactions, cancelling, rejecting or verifying a
 * purchase, and following payment events through a callback.
 */
package media.idn.domain.repository.payment

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.domain.model.payment.PaymentVerification

interface IPaymentRepository {

    /**
     * Each event reaches onTransactionProcessed wrapped in a Result, so failures arrive through
     * the same callback as successes.
     */
    fun subscribePaymentEvent(
        uuid: String,
        onTransactionProcessed: (Result<PaymentVerification>) -> Unit,
    )

    fun unsubscribePaymentEvent()

    /**
     * ProductId is typed as Double, while sku and appToken are Strings.
     */
    suspend fun createPayment(sku: String, appToken: String, productId: Double): Result<PaymentTransaction>

    fun cancelPayment(uuid: String): Flow<Result<Any>>

    fun rejectedPayment(uuid: String, reason: String): Flow<Result<Any>>

    fun verify(
        packageSku: String,
        applicationId: String,
        purchaseToken: String,
        orderId: String
    ): Flow<Result<Unit>>

    suspend fun loadPayments(): Result<PaymentTransaction>
}
