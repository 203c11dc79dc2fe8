/*
 * Describes a cover image with several URL variants (full, image, placeholder, source, thumbnail),
 * its width and height, and source attribution, all decoded by Moshi from snake_case keys.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

/**
 * Width and height are nullable Ints, so code that lays out the image must handle an absent size.
 */
data class CoverResponse(
    @Json(name = "full")
    val full: String? = null,
    @Json(name = "height")
    val height: Int? = null,
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @Json(name = "placeholder_image_url")
    val placeholderImageUrl: String? = null,
    @Json(name = "source_image_url")
    val sourceImageUrl: String? = null,
    @Json(name = "source_name")
    val sourceName: String? = null,
    @Json(name = "source_url")
    val sourceUrl: String? = null,
    @Json(name = "thumbnail")
    val thumbnail: String? = null,
    @Json(name = "width")
    val width: Int? = null
)
