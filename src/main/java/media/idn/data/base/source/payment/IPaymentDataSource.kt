package media.idn.data.base.source.payment

import media.idn.domain.model.Result
import media.idn.domain.model.payment.PaymentTransaction

/** Gold top-ups: opening a transaction, ending it, the pending one and the store's purchase. */
interface IPaymentDataSource {

    suspend fun checkout(userId: String, packageSKU: String, price: Double): Result<PaymentTransaction>

    suspend fun invalidatePayment(userId: String, packageSKU: String, orderId: String?): Result<Any>

    suspend fun lastPendingTransaction(): Result<PaymentTransaction>

    suspend fun verify(packageSKU: String, packageName: String, purchaseToken: String, orderId: String): Result<Unit>
}
