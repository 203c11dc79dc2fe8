/*
 * Routes payment operations to a remote data source and turns real-time payment events from a
 * pub/sub connection into verification results. Subscribing builds a subscription query for one
 * transaction uuid and registers a callback that parses each event's JSON into a
 * PaymentVerification, handing the caller either a success or an error. The pub/sub's own
 * subscribed state guards the subscription, so subscribe and unsubscribe act only when that state
 * allows. Cancel, reject and verify each wrap one remote call in a cold flow that runs it on every
 * collection, while checkout and pending-transaction loading are suspend calls that return the
 * data source result directly.
 */
package media.idn.data.repository.payment

import kotlinx.coroutines.flow.flow
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import media.idn.data.remote.model.payment.PaymentVerificationAppSyncResponse
import media.idn.domain.model.Result
import media.idn.domain.model.payment.PaymentVerification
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
        onTransactionProcessed: (Result<PaymentVerification>) -> Unit,
    ) {
        val subscriptionQuery =
            "subscription PaymentEvent { onPaymentEvent(uuid: \"${uuid}\") { uuid data } }"

        // Subscribes only while nothing is subscribed, the inverse of the check in
        // unsubscribePaymentEvent, so a call while subscribed does nothing.
        if (!pubSub.isSubscribed()) {
            try {
                // Wraps the callback so payment events reach onTransactionProcessed
                pubSub.subscribe(
                    subscriptionQuery,
                    null
                ) { data -> onTransactionProcessed(toVerification(data)) }
            } catch (e: Exception) {
                // Subscription failures are ignored
            }
        }
    }

    override fun unsubscribePaymentEvent() {
        // Checking first makes a call with no active subscription a no-op.
        if (pubSub.isSubscribed()) {
            pubSub.unsubscribe()
        }
    }

    /** A payment event's data: the verified transaction, or an error when it does not parse. */
    private fun toVerification(data: String): Result<PaymentVerification> = try {
        // A literal JSON null makes the !! throw, which the catch below turns into a Result.Error
        // like any other parse failure.
        val response = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(PaymentVerificationAppSyncResponse.PaymentVerificationResponse::class.java)
            .fromJson(data)!!
        Result.Success(
            PaymentVerification(
                id = response.transactionId,
                status = PaymentVerification.Status.byValue(response.transactionStatus),
                orderId = response.orderId,
                amount = response.amount,
                title = response.userMessage?.title,
                message = response.userMessage?.message,
            )
        )
    } catch (e: Exception) {
        Result.Error(message = e.message)
    }

    /**
     * Unlike the flow-based methods, runs the checkout once when the caller suspends on it.
     */
    override suspend fun createPayment(sku: String, appToken: String, productId: Double) = remotePaymentDataSource.checkout(sku, appToken, productId)

    /**
     * Cancel and reject share one remote call that differs only in the status string, and cancel
     * sends no reason.
     */
    override fun cancelPayment(uuid: String) = flow {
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
