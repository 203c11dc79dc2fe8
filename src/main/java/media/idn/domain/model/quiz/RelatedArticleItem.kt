/*
 * Holds one related article as an immutable value with every field nullable and null by default,
 * so an instance can be built from partial data.
 */
package media.idn.domain.model.quiz

data class RelatedArticleItem(
	val adultContent: Boolean? = null,
	val articleUrl: String? = null,
	val articleUrlAmp: String? = null,
	val author: Author? = null,
	val campaign: Any? = null,
	val category: Category? = null,
	val cover: Cover? = null,
	val flag: String? = null,
	val randomId: String? = null,
	val releaseDate: Int? = null,
	val site: String? = null,
	val slug: String? = null,
	val title: String? = null,
	val type: String? = null
)
