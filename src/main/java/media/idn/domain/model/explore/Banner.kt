/*
 * Immutable explore banner with a slug, image URL, title and description, all required non-null
 * strings.
 */
package media.idn.domain.model.explore

data class Banner(
    val slug: String,
    val imageUrl: String,
    val title: String,
    val description: String
)
