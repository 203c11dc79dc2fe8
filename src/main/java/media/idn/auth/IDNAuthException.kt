package media.idn.auth

/**
 * A sign-in failure reported by [IDNAuth] or [AmplifyManager], wrapping the Amplify error.
 */
open class IDNAuthException(cause: Throwable? = null) : Exception(cause?.message, cause)
