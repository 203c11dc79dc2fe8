/*
 * Holds one episode read from JSON; pricing, type and is_unlocked may be null or absent, while
 * every other field is required.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) 
data class NorbeRiaEpisodeResponse (
    val id: String,
    val title: String,
    val slug: String,
    val part: String,
    val pricing: NorbeRiaPricingResponse?,
    val type: String?,
    @Json(name = "is_unlocked") val isUnlocked: Boolean?,
    @Json(name = "video_url") val videoUrl: String,
    @Json(name = "is_eligible_ads") val isEligibleAds: Boolean,
)
