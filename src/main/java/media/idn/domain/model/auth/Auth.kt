package media.idn.domain.model.auth

/**
 * The signed-in session's tokens.
 */
data class Auth(
    val token: String?,
    val accessToken: String?
)
