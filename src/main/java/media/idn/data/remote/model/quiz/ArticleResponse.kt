package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json as e_2

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments
 * and any omitted value reads as null. Callers must null-check each field, and the editorial and
 * polls lists are typed List<Any?>, so their entries may also be null.
 */
data class ArticleResponse(
    @e_2(name = "adult_content")
    val adultContent: Boolean? = null,

    @e_2(name = "author")
    val author: AuthorResponse? = null,

    @e_2(name = "body")
    val body: BodyResponse? = null,

    @e_2(name = "category")
    val category: CategoryResponse? = null,

    @e_2(name = "content_insights_tags")
    val contentInsightsTags: String? = null,

    @e_2(name = "cover")
    val cover: CoverResponse? = null,

    @e_2(name = "description")
    val description: String? = null,

    @e_2(name = "description_word_count")
    val descriptionWordCount: Int? = null,

    @e_2(name = "editorial")
    val editorial: List<Any?>? = null,

    @e_2(name = "excerpt")
    val excerpt: String? = null,

    @e_2(name = "flag")
    val flag: String? = null,

    @e_2(name = "is_bookmark")
    val isBookmark: Boolean? = null,

    @e_2(name = "is_trending")
    val isTrending: Boolean? = null,

    @e_2(name = "polls")
    val polls: List<Any?>? = null,

    @e_2(name = "random_id")
    val randomId: String? = null,

    @e_2(name = "related_article")
    val relatedArticle: List<RelatedArticleItemResponse>? = null,

    @e_2(name = "release_date")
    val releaseDate: Long? = null,

    @e_2(name = "slug")
    val slug: String? = null,

    @e_2(name = "sub_category")
    val subCategory: SubCategoryResponse? = null,

    @e_2(name = "tags")
    val tags: List<TagsItemResponse>? = null,

    @e_2(name = "title")
    val title: String? = null,

    @e_2(name = "trending_number")
    val trendingNumber: Int? = null,

    @e_2(name = "type")
    val type: String? = null,

    @e_2(name = "updated_at")
    val updatedAt: Int? = null
)
