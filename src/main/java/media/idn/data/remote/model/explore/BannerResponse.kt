/*
 * Banner data with a slug, display text and a nested object holding its media URL.
 */
package media.idn.data.remote.model.explore

data class BannerResponse(
    val slug: String,
    val media: BannerMediaResponse,
    val name: String,
    val description: String,
) {
    data class BannerMediaResponse(
        val url: String,
    )
}
