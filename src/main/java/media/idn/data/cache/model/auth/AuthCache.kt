package media.idn.data.cache.model.auth

/**
 * The signed-in session's tokens as stored in preferences.
 */
data class AuthCache(
    val token: String,
    val accessToken: String
)
