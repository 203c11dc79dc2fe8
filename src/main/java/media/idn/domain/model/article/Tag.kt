package media.idn.domain.model.article

/**
 * A tag an article is filed under.
 */
data class Tag(
    val name: String,
    val slug: String,
)
