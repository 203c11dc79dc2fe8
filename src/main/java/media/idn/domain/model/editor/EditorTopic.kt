package media.idn.domain.model.editor

/**
 * A topic a writer can file an article under.
 */
data class EditorTopic(
    val name: String,
    val slug: String,
)
