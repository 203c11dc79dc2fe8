package media.idn.auth

/**
 * The session's token was revoked or is no longer accepted.
 */
class IDNNotAuthorizedException(cause: Throwable? = null) : IDNAuthException(cause)
