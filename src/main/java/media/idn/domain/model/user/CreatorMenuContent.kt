package media.idn.domain.model.user

/**
 * What the creator menu offers to create, as menu entries.
 */
data class CreatorMenuContent(
    val title: String,
    val contents: List<Content>,
) {
    data class Content(
        val slug: String,
        val title: String,
        val icon: String,
        val url: String,
    )
}
