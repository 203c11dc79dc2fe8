/*
 * Models one virtual gift with its prices, animations, theme and lock state; every field is
 * nullable with a null default, so a partial JSON object still parses.
 */
package media.idn.data.remote.model.virtualGift

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * goldValue and pointsValue are read from keys gold and point, and unlockRequirements lists
 * requirements, each with a type and a referenceId.
 */
@JsonClass(generateAdapter = true)
data class VirtualGiftResponse(
    val slug: String? = null,
    val name: String? = null,
    val type: Type? = null,
    @Json(name = "image_url") val image: String? = null,
    @Json(name = "animation_small") val smallAnimation: String? = null,
    @Json(name = "animation_large") val largeAnimation: String? = null,
    @Json(name = "bg_color") val themeColor: String? = null,
    @Json(name = "gold") val goldValue: Int? = null,
    @Json(name = "point") val pointsValue: Int? = null,
    val exp: Int? = null,
    val theme: Theme? = null,
    @Json(name = "is_locked") val isLocked: Boolean? = null,
    @Json(name = "unlock_requirement") val unlockRequirements: List<UnlockRequirement>? = null
) {

    /**
     * Theme names the gift's theme by slug and name, both optional.
     */
    @JsonClass(generateAdapter = true)
    data class Theme(
        val slug: String? = null,
        val name: String? = null
    )

    /** The gift's category; the API lists exclusive gifts apart ("type=exclusive"). */
    enum class Type {
        /**
         * Moshi maps the strings regular and exclusive to these constants; any other string fails
         * to parse as Type.
         */
        @Json(name = "regular") REGULAR,
        @Json(name = "exclusive") EXCLUSIVE
    }

    data class UnlockRequirement(
        val type: String,
        @Json(name = "reference_id") val referenceId: String
    )
}
