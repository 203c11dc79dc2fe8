/*
 * Models a quiz article: author, quiz body, category, cover, tags and related articles, plus
 * trending and bookmark flags.
 */
package media.idn.domain.model.quiz

/**
 * Every property is nullable and defaults to null, so partial data still builds; editorial and
 * polls are untyped lists, and releaseDate is a Long while updatedAt is an Int.
 */
class ArticleQ(

	val adultContent: Boolean? = null,
	val author: Author? = null,
	val body: Body? = null,
	val category: Category? = null,
	val contentInsightsTags: String? = null,
	val cover: Cover? = null,
	val description: String? = null,
	val descriptionWordCount: Int? = null,
	val editorial: List<Any?>? = null,
	val excerpt: String? = null,
	val flag: String? = null,
	val isBookmark: Boolean? = null,
	val isTrending: Boolean? = null,
	val polls: List<Any?>? = null,
	val randomId: String? = null,
	val relatedArticle: List<RelatedArticleItem?>? = null,
	val releaseDate: Long? = null,
	val slug: String? = null,
	val subCategory: SubCategory? = null,
	val tags: List<TagsItem?>? = null,
	val title: String? = null,
	val trendingNumber: Int? = null,
	val type: String? = null,
	val updatedAt: Int? = null
)
