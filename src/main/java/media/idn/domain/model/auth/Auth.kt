package media.idn.domain.model.auth

/**
 * The signed-in session's tokens: the id token sent as bearer and the access token.
 */
data class Auth(
    val token: String,
    val accessToken: String,
)
