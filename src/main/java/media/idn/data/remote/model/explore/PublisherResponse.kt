/*
 * An explore publisher: image_url is required, and the dark variant is optional.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.Json

data class PublisherResponse(
    val slug: String,
    val name: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "image_dark_url") val imageDarkUrl: String? = null,
)
