/*
 * One article in the non-crawled format, built from this package's own author, category, cover,
 * publisher and tag types. Only tags and uuid may be absent, and the url comes from article_url.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleNonCrawledResponse(
    @Json(name = "article_url") val url: String,
    val author: AuthorResponse,
    val category: CategoryResponse,
    val cover: CoverResponse,
    val description: String,
    val id: Int,
    val publisher: PublisherResponse,
    @Json(name = "release_date") val releaseDate: Long,
    val slug: String,
    val tags: List<TagResponse>? = null,
    val title: String,
    val uuid: String? = null,
    val version: String
)
