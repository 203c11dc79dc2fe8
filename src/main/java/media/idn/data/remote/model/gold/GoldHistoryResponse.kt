/*
 * One gold history entry; time and amount arrive as strings, and only tag may be missing.
 */
package media.idn.data.remote.model.gold

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoldHistoryResponse(
    @Json(name = "transaction_time") val time: String,
    val description: String,
    val label: String,
    val tag: String? = null,
    val amount: String
)
