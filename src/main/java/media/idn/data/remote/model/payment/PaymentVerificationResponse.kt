/*
 * Holds a payment verification result decoded by Moshi from snake_case JSON keys, where only the
 * amount may be null.
 */
package media.idn.data.remote.model.payment

import com.squareup.moshi.Json

data class PaymentVerificationResponse(
  @Json(name = "transaction_id") val transactionId: String,
  @Json(name = "transaction_status") val transactionStatus: String,
  @Json(name = "amount") val amount: Int?
)
