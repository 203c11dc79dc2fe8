/*
 * Explore media item, keyed by slug, with a light and a dark image URL.
 */
package media.idn.domain.model.explore

data class Media(
    val slug: String,
    val image: Image,
) {
    data class Image(
        val light: String,
        val dark: String,
    )
}
