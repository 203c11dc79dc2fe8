package api

/** What the backend said to a follow, vote or share: the envelope's status and message. */
data class FollowResult(
    val status: Int? = null,
    val message: String? = null
)
