package media.idn.domain.model.auth

data class Auth(
    val token: String? = null,
    val accessToken: String? = null
) {
    // positional calls with [2] args
}
