package media.idn.domain.model.home

/**
 * A home highlight chip: a tag, topic or the like, by type.
 */
data class Highlight(
    val type: String,
    val name: String,
    val slug: String,
)
