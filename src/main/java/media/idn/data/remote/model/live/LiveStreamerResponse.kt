/*
 * Holds a live streamer's profile, follow flag and tier levels as Moshi reads them.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import media.idn.data.remote.model.user.tier.TiersResponse

/**
 * isFollowing is nullable but defaults to false, so a missing key reads as false while an explicit
 * null stays null.
 */
@JsonClass(generateAdapter = true)
data class LiveStreamerResponse(
    val uuid: String,
    val username: String,
    val name: String,
    @Json(name = "image_url") val avatar: String,
    @Json(name = "is_follow") val isFollowing: Boolean? = false,
    val tiers: TiersResponse? = null,
)
