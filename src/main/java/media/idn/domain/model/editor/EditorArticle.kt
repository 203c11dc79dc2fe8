package media.idn.domain.model.editor

/**
 * An article as the writer's editor holds it; randomKey identifies the draft, cover is its cover
 * image's address.
 */
data class EditorArticle(
    val randomKey: String?,
    val status: String?,
    val title: String?,
    val content: String?,
    val cover: String? = null,
)
