package media.idn.auth

/**
 * The tokens of the current sign-in session; a field is null when the session lacks it.
 */
data class IDNAuthResponse(
    val userId: String?,
    val accessToken: String?,
    val idToken: String?,
)
