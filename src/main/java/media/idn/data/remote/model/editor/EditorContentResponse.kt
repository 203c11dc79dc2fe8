package media.idn.data.remote.model.editor

/** One block of an article's body: "title", "content" (HTML), "image", "facebook", "instagram". */
data class EditorContentResponse(
    val type: String,
    val value: String,
)
