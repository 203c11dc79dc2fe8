package media.idn.data.remote.model.editor

/** A topic (community category) an article can be filed under. */
data class EditorTopicResponse(
    val name: String,
    val slug: String,
)
