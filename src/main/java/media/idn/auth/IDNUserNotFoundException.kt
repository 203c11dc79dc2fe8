package media.idn.auth

/**
 * The user behind the session is no longer known to the user pool.
 */
class IDNUserNotFoundException(cause: Throwable? = null) : IDNAuthException(cause)
