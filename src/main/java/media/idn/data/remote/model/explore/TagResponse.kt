/*
 * An explore tag with a name, a slug and a required image.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.Json

data class TagResponse(
    val name: String,
    val slug: String,
    @Json(name = "image_url") val imageUrl: String,
)
