/*
 * Holds a promotion label and its timer length in milliseconds, both required.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorbeRiaPromotionResponse(
    val label: String,
    @Json(name = "timer_millis") val duration: Long
)
