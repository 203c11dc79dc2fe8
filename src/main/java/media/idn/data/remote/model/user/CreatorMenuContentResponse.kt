package media.idn.data.remote.model.user

/** What the creator menu offers to create. */
data class CreatorMenuContentResponse(
    val title: String,
    val contents: List<Content> = emptyList(),
) {
    data class Content(val slug: String, val title: String, val icon: String, val url: String)
}
