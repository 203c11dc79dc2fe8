/*
 * Holds one article as Moshi decodes it from a JSON response, with the nested author, body,
 * category, cover, sub-category, tag and related-article objects kept in their own response types.
 * Each @Json name maps a snake_case JSON key onto a camelCase property.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a missing key or an explicit JSON null
 * leaves that property null. The editorial and polls lists keep untyped elements, which Moshi
 * decodes as maps, lists, strings, doubles, booleans or nulls.
 */
data class ArticleResponse(
    @Json(name = "adult_content")
    val adultContent: Boolean? = null,

    @Json(name = "author")
    val author: AuthorResponse? = null,

    @Json(name = "body")
    val body: BodyResponse? = null,

    @Json(name = "category")
    val category: CategoryResponse? = null,

    @Json(name = "content_insights_tags")
    val contentInsightsTags: String? = null,

    @Json(name = "cover")
    val cover: CoverResponse? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "description_word_count")
    val descriptionWordCount: Int? = null,

    @Json(name = "editorial")
    val editorial: List<Any?>? = null,

    @Json(name = "excerpt")
    val excerpt: String? = null,

    @Json(name = "flag")
    val flag: String? = null,

    @Json(name = "is_bookmark")
    val isBookmark: Boolean? = null,

    @Json(name = "is_trending")
    val isTrending: Boolean? = null,

    @Json(name = "polls")
    val polls: List<Any?>? = null,

    @Json(name = "random_id")
    val randomId: String? = null,

    @Json(name = "related_article")
    val relatedArticle: List<RelatedArticleItemResponse>? = null,

    @Json(name = "release_date")
    val releaseDate: Long? = null,

    @Json(name = "slug")
    val slug: String? = null,

    @Json(name = "sub_category")
    val subCategory: SubCategoryResponse? = null,

    @Json(name = "tags")
    val tags: List<TagsItemResponse>? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "trending_number")
    val trendingNumber: Int? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "updated_at")
    val updatedAt: Int? = null
)
