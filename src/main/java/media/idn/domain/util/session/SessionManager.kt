package media.idn.domain.util.session

/**
 * Told when the user's session can no longer be renewed, so the app can sign the user out.
 */
interface SessionManager {
    fun sessionEnded()
}
