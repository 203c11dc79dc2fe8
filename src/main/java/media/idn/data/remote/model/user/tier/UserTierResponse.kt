/*
 * Describes one user tier level with its name, icon and colours; avatarFrame, profileFrame,
 * bubbleChat and entranceEffect default to null and may be missing from the JSON.
 */
package media.idn.data.remote.model.user.tier

import com.squareup.moshi.Json

/** One level of the user tier with what it unlocks (frames, chat bubble, entrance effect). */
data class UserTierResponse(
    val level: Int,
    val name: String,
    val icon: String,
    @Json(name = "badge_color") val badgeColor: String,
    @Json(name = "badge_stroke_color") val badgeStrokeColor: String,
    @Json(name = "background_color") val backgroundColor: String,
    @Json(name = "avatar_frame") val avatarFrame: String? = null,
    @Json(name = "profile_frame") val profileFrame: String? = null,
    @Json(name = "bubble_chat") val bubbleChat: BubbleChat? = null,
    @Json(name = "entrance_effect") val entranceEffect: EntranceEffect? = null,
) {
    /**
     * BubbleChat holds the fill and stroke colours of the chat bubble this level unlocks.
     */
    data class BubbleChat(
        @Json(name = "bg_color") val bgColor: String,
        @Json(name = "stroke_color") val strokeColor: String,
    )

    /**
     * EntranceEffect requires its colours, caption and type; only animatedImage may be missing.
     */
    data class EntranceEffect(
        @Json(name = "bg_color") val bgColor: String,
        @Json(name = "stroke_color") val strokeColor: String,
        @Json(name = "animated_image") val animatedImage: String? = null,
        val caption: String,
        val type: String,
    )
}
