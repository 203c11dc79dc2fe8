/*
 * Models a subscription portal entry read from JSON through Moshi: name, slug, type and nested
 * color lists.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.Json

data class SubscriptionPortalResponse(
    val name: String,
    val slug: String,
    val type: String,
    val color: ColorResponse
) {
    data class ColorResponse(
        @Json(name = "title_package") val titlePackage: List<String>,
        @Json(name = "bg_package") val backgroundPackage: List<String>,
        @Json(name = "text_button") val textButton: List<String>,
        @Json(name = "bg_button") val backgroundButton: List<String>
    )
}
