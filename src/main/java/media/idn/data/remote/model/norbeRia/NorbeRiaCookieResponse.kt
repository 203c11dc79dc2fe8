/*
 * Holds a cookie string and its expiry, both required, under the JSON keys the annotations name.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorbeRiaCookieResponse(
    @Json(name = "breadcrumb") val encryptedCookie: String,
    @Json(name = "orange") val expiredIn: Long
)
