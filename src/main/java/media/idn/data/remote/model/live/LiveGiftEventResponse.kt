/*
 * A gift event's sender and gift, with the gift's animations, value, weight and animation format.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A gift sent in a live room, as the room's chat announces it: who sent it and the gift. */
data class LiveGiftEventResponse(
    val user: User,
    val gift: Gift,
) {
    /**
     * The avatar and both tier levels are nullable, so a missing or null key reads as null.
     */
    @JsonClass(generateAdapter = true)
    data class User(
        val uuid: String,
        val name: String,
        @Json(name = "avatar_url") val avatar: String?,
        @Json(name = "level_tier") val tierLevel: Int?,
        @Json(name = "streamer_level_tier") val streamerTierLevel: Int?,
    )

    /**
     * The theme colour comes from bg_color and points from point; both animations may be missing.
     */
    @JsonClass(generateAdapter = true)
    data class Gift(
        val slug: String,
        val name: String,
        @Json(name = "animation_small") val smallAnimation: String?,
        @Json(name = "animation_large") val largeAnimation: String?,
        @Json(name = "bg_color") val themeColor: String,
        val gold: Int,
        @Json(name = "point") val points: Int,
        val weight: Int,
        val type: Type,
    ) {
        enum class Type {
            @Json(name = "lottie") LOTTIE,
            @Json(name = "rive") RIVE,
        }
    }
}
