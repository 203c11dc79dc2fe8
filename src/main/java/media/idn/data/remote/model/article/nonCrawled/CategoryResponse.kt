/*
 * A non-crawled article's category, with a required name and slug.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryResponse(
    val name: String,
    val slug: String
)
