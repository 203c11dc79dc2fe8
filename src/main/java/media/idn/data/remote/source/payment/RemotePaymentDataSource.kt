/*
 * Sends payment requests to a remote API and turns each reply into a domain Result. Each method
 * asks the factory for a PaymentApiService, calls one endpoint and converts the reply with
 * toResult. Successful checkout and pending-transaction replies go through the injected
 * mapToDomain function. Errors pass through unchanged, except that a 404 on the pending lookup
 * becomes EMPTY. Only the injected factory and mapper are kept between calls.
 */
package media.idn.data.remote.source.payment

import media.idn.data.base.source.payment.IPaymentDataSource
import media.idn.data.extension.toJsonRequestBody
import media.idn.data.remote.model.payment.PaymentTransactionResponse
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.payment.PaymentApiService
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.payment.PaymentTransaction
import org.json.JSONObject

/**
 * mapToDomain turns a raw PaymentTransactionResponse into a PaymentTransaction and is applied only
 * on success.
 */
class RemotePaymentDataSource(
    private val apiServiceFactory: ApiServiceFactory,
    private val mapToDomain: (PaymentTransactionResponse) -> PaymentTransaction
) : IPaymentDataSource {
    override suspend fun checkout(
        userId: String,
        packageSKU: String,
        price: Double
    ): Result<PaymentTransaction> {
        val result = getPaymentApiService()
            .checkout(
                userId = userId,
                packageSKU = packageSKU,
                price = price
            )
            .toResult()
        return when (result) {
            is Result.Success -> Result.Success(data = mapToDomain(result.data))
            is Result.Error -> result
        }
    }

    /**
     * The service type given to createService is inferred from this function's declared return
     * type.
     */
    private fun getPaymentApiService(): PaymentApiService {
        return apiServiceFactory.createService()
    }

    override suspend fun invalidatePayment(
        userId: String,
        packageSKU: String,
        orderId: String?
    ): Result<Any> {
        val result = getPaymentApiService()
            .invalidatePayment(
                userId = userId,
                packageSKU = packageSKU,
                orderId = orderId
            )
            .toResult()
        // The reply body is discarded and success carries a placeholder Any(), so callers can only
        // tell success from failure.
        return when (result) {
            is Result.Success -> Result.Success(data = Any())
            is Result.Error -> result
        }
    }

    override suspend fun lastPendingTransaction(): Result<PaymentTransaction> {
        val result = getPaymentApiService()
            .lastPendingTransaction()
            .toResult()
        // For example, status 404 becomes ResultError.EMPTY, while status 500 keeps the type that
        // toResult assigned.
        return when (result) {
            is Result.Success -> Result.Success(data = mapToDomain(result.data))
            // a missing pending transaction (404) is reported as an empty result
            is Result.Error -> result.copy(
                type = if (result.status == 404) ResultError.EMPTY else result.type
            )
        }
    }

    override suspend fun verify(
        packageSKU: String,
        packageName: String,
        purchaseToken: String,
        orderId: String
    ): Result<Unit> {
        // JSONObject.put returns the same object, so the four fields chain into one request body.
        val json = JSONObject()
            .put("package_SKU", packageSKU)
            .put("store_package_name", packageName)
            .put("purchase_token", purchaseToken)
            .put("order_id", orderId)
        val body = json.toJsonRequestBody()
        // The converted result is returned directly, so no mapping is applied to verify.
        return getPaymentApiService()
            .verify(
                body = body
            )
            .toResult()
    }

    companion object
}
