/*
 * Holds an order's ID and status, read from the JSON keys order_id and order_status.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorbeRiaOrderResponse(
        @Json(name = "order_id") val orderID : String,
        @Json(name = "order_status") val orderStatus : String
)
