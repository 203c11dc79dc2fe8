/*
 * Moshi model pairing a tag name with its tag_slug key.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

data class TagsItemResponse(

	@Json(name = "name")
	val name: String? = null,

	@Json(name = "tag_slug")
	val tagSlug: String? = null
)
