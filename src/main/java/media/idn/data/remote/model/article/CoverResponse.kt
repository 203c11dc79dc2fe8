/*
 * An article cover: a required url with an optional caption and description.
 */
package media.idn.data.remote.model.article

data class CoverResponse(
    val url: String,
    val caption: String? = null,
    val description: String? = null
)
