/*
 * A non-crawled article's cover: every field except meta is required, and the picture address
 * comes from source_url.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoverResponse(
    val caption: String,
    @Json(name = "created_at") val createdAt: Long,
    val description: String,
    val id: Int,
    val meta: String? = null,
    val name: String,
    @Json(name = "source_url") val url: String,
    val type: String
)
