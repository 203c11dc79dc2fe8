package media.idn.data.remote.model.explore

import com.squareup.moshi.Json
import media.idn.data.remote.model.article.ArticleResponse

/**
 * One page of a category, publisher or tag: its header and that page's articles.
 */
data class ExploreDetailResponse(
    val name: String,
    val slug: String,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "alternate_image_url") val alternateImageUrl: String,
    @Json(name = "background_color") val backgroundColor: String,
    @Json(name = "counter_count") val counterCount: Int = 0,
    val articles: List<ArticleResponse> = emptyList(),
)
