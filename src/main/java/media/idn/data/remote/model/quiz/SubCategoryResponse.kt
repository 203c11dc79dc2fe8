/*
 * Moshi model pairing a sub-category name with its category_slug key.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

data class SubCategoryResponse(

	@Json(name="category_slug")
	val categorySlug: String? = null,

	@Json(name="name")
	val name: String? = null
)
