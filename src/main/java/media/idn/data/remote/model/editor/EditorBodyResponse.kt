package media.idn.data.remote.model.editor

/** The body of an article: its content blocks in order. */
data class EditorBodyResponse(
    val contents: List<EditorContentResponse> = emptyList(),
)
