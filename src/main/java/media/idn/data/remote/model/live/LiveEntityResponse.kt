/*
 * A stream's addresses: playback url, livestream url and key are required, while status and
 * live_type may be missing.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveEntityResponse(
    @Json(name = "playback_url") val playbackUrl: String,
    @Json(name = "livestream_url") val url: String,
    @Json(name = "livestream_key") val key: String,
    val status: String? = null,
    @Json(name = "live_type") val type: String? = null
)
