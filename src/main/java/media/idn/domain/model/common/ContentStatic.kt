package media.idn.domain.model.common

/**
 * A static content page; [value] is its body, often JSON text.
 */
data class ContentStatic(
    val slug: String,
    val name: String,
    val value: String
)
