/*
 * Models a payment event delivered under the "onPaymentEvent" key, whose only content is a data
 * string, and the event as a whole may be absent. PaymentVerificationResponse lays out the
 * verification fields, where only the user message may be null.
 */
package media.idn.data.remote.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentVerificationAppSyncResponse(
    @Json(name = "onPaymentEvent") val response: TransactionProcessEvent?,
) {
    data class TransactionProcessEvent(val data: String)

    @JsonClass(generateAdapter = true)
    data class PaymentVerificationResponse(
        @Json(name = "transaction_id")
        val transactionId: String,
        @Json(name = "transaction_status")
        val transactionStatus: String,
        @Json(name = "order_id")
        val orderId: String,
        @Json(name = "user_message")
        val userMessage: UserMessage?,
        val amount: Int,
    ) {
        @JsonClass(generateAdapter = true)
        data class UserMessage(
            val title: String,
            val message: String,
        )
    }
}
