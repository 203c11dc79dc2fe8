package media.idn.domain.model.live

/**
 * A suggestion pushed to one user in a room; data is the suggestion's payload of the given type.
 */
data class LiveSuggestion(
    val uuid: String,
    val roomSlug: String,
    val typeSuggestion: String,
    val data: String,
)
