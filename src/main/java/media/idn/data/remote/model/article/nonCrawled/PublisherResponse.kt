/*
 * A non-crawled article's publisher. Both image URLs, publisher_type, name, slug and uuid are
 * required, while description, url_feed and the background_colour and text_colour keys may be
 * missing.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublisherResponse(
    @Json(name = "background_colour") val bgColour: String? = null,
    val description: String? = null,
    @Json(name = "image_dark_url") val darkImageUrl: String,
    @Json(name = "image_url") val lightImageUrl: String,
    val name: String,
    @Json(name = "publisher_type") val type: String,
    val slug: String,
    @Json(name = "text_colour") val textColour: String? = null,
    @Json(name = "url_feed") val urlFeed: String? = null,
    val uuid: String
)
