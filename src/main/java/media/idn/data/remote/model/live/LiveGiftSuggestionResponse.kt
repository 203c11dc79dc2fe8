/*
 * Maps a live gift suggestion from JSON with Moshi: a titled message with an optional icon, the
 * suggested gifts with their animations, values, theme and type, and criteria for auto-dismissal
 * within an optional period.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing or null value for any non-null field, such as gifts or criteria, makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class LiveGiftSuggestionResponse(
    val id: String,
    val title: String,
    val message: String,
    val icon: String?,
    val gifts: List<Gift>,
    val criteria: Criteria,
) {
    data class Gift(
        val slug: String,
        val name: String,
        @Json(name = "animation_small")
        val smallAnimation: String?,
        @Json(name = "animation_large")
        val largeAnimation: String?,
        @Json(name = "gold")
        val goldValue: Int?,
        @Json(name = "point")
        val pointsValue: Int?,
        val theme: Theme,
        val type: Type,
    )

    data class Theme(
        val slug: String,
        val name: String,
    )

    data class Criteria(
        @Json(name = "is_auto_dismiss")
        val isAutoDismiss: Boolean,
        val period: Period?,
    )

    /**
     * Dates are numeric and times are strings, and every bound is optional.
     */
    data class Period(
        @Json(name = "start_date")
        val startDate: Long?,
        @Json(name = "end_date")
        val endDate: Long?,
        @Json(name = "start_time")
        val startTime: String?,
        @Json(name = "end_time")
        val endTime: String?,
    )

    data class Type(
        val name: String,
    )
}
