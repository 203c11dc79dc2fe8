package media.idn.data.repository.payment

import kotlinx.coroutines.flow.flow
import media.idn.core.base.DispatchFunction
import media.idn.data.remote.source.payment.RemotePaymentDataSource
import media.idn.domain.repository.payment.IPaymentRepository
import media.idn.pubsub.IDNPubSub

class PaymentRepository(
    private val remotePaymentDataSource: RemotePaymentDataSource,
    private val pubSub: IDNPubSub
) : IPaymentRepository {

    companion object {
        const val initialValue = 0
    }

    override fun subscribePaymentEvent(
        uuid: String,
        onTransactionProcessed: DispatchFunction,
    ) {
        // The uuid goes into a quoted string argument of the subscription document.
        val subscriptionQuery =
            "subscription PaymentEvent { onPaymentEvent(uuid: \"${uuid}\") { uuid data } }"

        // Subscribes only while c() is false, the inverse of the check in unsubscribePaymentEvent,
        // so a call while c() is true does nothing.
        if (!pubSub.c()) {
            try {
                // Wraps the callback so payment events reach onTransactionProcessed
                pubSub.b(
                    subscriptionQuery,
                    null,
                    DispatchFunction(onTransactionProcessed, 21, this)
                )
            } catch (e: Exception) {
                // Subscription failures are ignored
            }
        }
    }

    override fun unsubscribePaymentEvent() {
        if (pubSub.c()) {
            pubSub.a()
        }
    }

    override suspend fun createPayment(sku: String, appToken: String, productId: Double) = remotePaymentDataSource.checkout(sku, appToken, productId)

    override fun cancelPayment(uuid: String) = flow {
        // Cancel and reject share invalidatePayment; only the status string differs, and cancel
        // sends no reason.
        val result = remotePaymentDataSource.invalidatePayment(uuid, "canceled", null)
        emit(result)
    }

    override fun rejectedPayment(uuid: String, reason: String) = flow {
        val result = remotePaymentDataSource.invalidatePayment(uuid, "rejected", reason)
        emit(result)
    }

    override fun verify(
        packageSku: String,
        applicationId: String,
        purchaseToken: String,
        orderId: String
    ) = flow {
        // Cold flow: verification runs each time the flow is collected, not when verify is called.
        val result = remotePaymentDataSource.verify(
            packageSku,
            applicationId,
            purchaseToken,
            orderId
        )
        emit(result)
    }

    override suspend fun loadPayments() = remotePaymentDataSource.lastPendingTransaction()
}
