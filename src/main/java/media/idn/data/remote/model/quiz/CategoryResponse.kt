/*
 * Holds a category's display name and its slug, read from the category_slug key.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

data class CategoryResponse(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "category_slug")
    val categorySlug: String? = null
)
