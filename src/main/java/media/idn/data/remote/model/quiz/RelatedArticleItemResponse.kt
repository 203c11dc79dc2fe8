/*
 * Holds one related-article entry that Moshi decodes from JSON. The @Json names map snake_case
 * keys onto nullable properties that default to null.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

/**
 * Campaign is typed Any?, so Moshi keeps whatever JSON value arrives as a generic map, list,
 * string, number or boolean. releaseDate must be a JSON integer.
 */
data class RelatedArticleItemResponse(

	@Json(name="adult_content")
	val adultContent: Boolean? = null,

	@Json(name="article_url")
	val articleUrl: String? = null,

	@Json(name="article_url_amp")
	val articleUrlAmp: String? = null,

	@Json(name="author")
	val author: AuthorResponse? = null,

	@Json(name="campaign")
	val campaign: Any? = null,

	@Json(name="category")
	val category: CategoryResponse? = null,

	@Json(name="cover")
	val cover: CoverResponse? = null,

	@Json(name="flag")
	val flag: String? = null,

	@Json(name="random_id")
	val randomId: String? = null,

	@Json(name="release_date")
	val releaseDate: Int? = null,

	@Json(name="site")
	val site: String? = null,

	@Json(name="slug")
	val slug: String? = null,

	@Json(name="title")
	val title: String? = null,

	@Json(name="type")
	val type: String? = null
)
