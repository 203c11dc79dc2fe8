/*
 * A home headline entry with its type, order and optional category, publisher, banner and flags,
 * read by Moshi adapters for it and its nested types.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only name, slug, headline_type and order_number are required, so an entry missing any of them
 * fails to parse.
 */
@JsonClass(generateAdapter = true)
data class HomeHeadlineResponse(
    val name: String,
    val slug: String,
    val description: String? = null,
    val uuid: String? = null,
    val category: HomeHeadlineResponse.Category? = null,
    val publisher: HomeHeadlineResponse.Publisher? = null,
    val key: String? = null,
    @Json(name = "headline_type") val headlineType: String,
    @Json(name = "banner_url") val bannerUrl: String? = null,
    @Json(name = "order_number") val orderNumber: Int,
    @Json(name = "headline_url") val headlineUrl: String? = null,
    @Json(name = "release_date") val releaseDate: Long? = null,
    @Json(name = "is_applink") val isApplink: Boolean? = null,
    @Json(name = "is_redirect") val isRedirect: Boolean? = null,
    @Json(name = "is_adult") val isAdult: Boolean? = null
) {

    @JsonClass(generateAdapter = true)
    data class Category(
        val name: String,
        val slug: String
    )

    /**
     * Unlike the headline itself, this publisher needs both image_url and image_dark_url.
     */
    @JsonClass(generateAdapter = true)
    data class Publisher(
        val name: String,
        val slug: String,
        @Json(name = "image_url") val lightImageUrl: String,
        @Json(name = "image_dark_url") val darkImageUrl: String
    )
}
