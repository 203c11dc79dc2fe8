package media.idn.data.remote.model.user

import com.squareup.moshi.Json

/** An article of the writer guideline. */
data class GuidelineArticleResponse(
    val slug: String,
    val title: String,
    @Json(name = "cover_url") val cover: String,
    @Json(name = "article_url") val url: String,
)
