/*
 * A live category; a missing is_locked or is_recommended becomes false, while an explicit null
 * stays null.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveCategoryResponse(
    val slug: String,
    val name: String,
    @Json(name = "is_locked") val isLocked: Boolean? = false,
    @Json(name = "is_recommended") val isRecommended: Boolean? = false,
)
