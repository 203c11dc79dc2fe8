/*
 * An article tag, with a required name and slug.
 */
package media.idn.data.remote.model.article

data class TagResponse(
    val name: String,
    val slug: String
)
