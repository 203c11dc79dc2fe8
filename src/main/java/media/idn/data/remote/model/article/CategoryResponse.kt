/*
 * An article category, with a required display name and slug.
 */
package media.idn.data.remote.model.article

data class CategoryResponse(
    val name: String,
    val slug: String
)
