/*
 * Describes one streamer tier level with its name, icon and badge colours.
 */
package media.idn.data.remote.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = false turns Moshi codegen off, so this class needs an adapter from another
 * source.
 */
@JsonClass(generateAdapter = false)
data class StreamerTierResponse(
    val level: Int,
    val name: String,
    val icon: String,
    @Json(name = "badge_color") val badgeColor: String,
    @Json(name = "badge_stroke_color") val badgeStrokeColor: String,
)
