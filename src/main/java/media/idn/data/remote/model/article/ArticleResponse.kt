/*
 * Holds one article as decoded from JSON, with Moshi's @Json names mapping snake_case keys onto
 * camelCase properties. The type nests itself through latest, next and prev, so one payload can
 * carry related and neighbouring articles as deep as the server sends them.
 */
package media.idn.data.remote.model.article

import com.squareup.moshi.Json

/**
 * Only slug, category and title are non-null. With Moshi's Kotlin adapter, a missing or null value
 * for them fails parsing. A missing view_count falls back to 0 and a missing is_adult to false.
 */
data class ArticleResponse(
    val slug: String,
    val cover: CoverResponse?,
    val publisher: PublisherResponse?,
    val category: CategoryResponse,
    @Json(name = "random_key") val randomKey: String?,
    @Json(name = "release_date") val releaseDate: Long?,
    @Json(name = "submitted_at") val submittedAt: Long?,
    @Json(name = "updated_at") val updatedAt: Long?,
    @Json(name = "created_at") val createdAt: Long?,
    val title: String,
    val excerpt: String?,
    @Json(name = "author") val author: AuthorResponse?,
    val description: String?,
    @Json(name = "view_count") val viewCount: Int = 0,
    @Json(name = "article_url") val url: String?,
    val tags: List<TagResponse>?,
    @Json(name = "editorial_team") val editorial: List<AuthorResponse>?,
    @Json(name = "share_count") val shareCount: Int?,
    @Json(name = "play_count") val playCount: Int?,
    @Json(name = "latest_article") val latest: List<ArticleResponse>?,
    @Json(name = "is_bookmarked") val isBookmarked: Boolean?,
    @Json(name = "crawled") val isCrawled: Boolean?,
    val uuid: String?,
    @Json(name = "is_adult") val isAdult: Boolean = false,
    val page: Int?,
    @Json(name = "next_article") val next: ArticleResponse?,
    @Json(name = "prev_article") val prev: ArticleResponse?,
    @Json(name = "key_point_summary") val summary: String?,
    val key: String?
)
