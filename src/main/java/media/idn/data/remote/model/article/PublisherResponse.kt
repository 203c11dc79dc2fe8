/*
 * A publisher's name and slug, with optional images read from image_url and image_dark_url.
 */
package media.idn.data.remote.model.article

import com.squareup.moshi.Json

data class PublisherResponse(
    val name: String,
    val slug: String,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "image_dark_url") val imageDarkUrl: String? = null
)
