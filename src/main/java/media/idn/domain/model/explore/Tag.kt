/*
 * Holds a tag's name, slug and image URL in read-only fields.
 */
package media.idn.domain.model.explore

data class Tag(
    val name: String,
    val slug: String,
    val imageUrl: String
)
