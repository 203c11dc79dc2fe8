package media.idn.auth

import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.AuthException
import com.amplifyframework.kotlin.core.Amplify

/**
 * The app's sign-in session, over Amplify's Cognito Auth category. Amplify errors come out as
 * [IDNAuthException]; a missing user or a rejected token as its two subclasses.
 */
object IDNAuth {

    suspend fun fetchAuthSession(): IDNAuthResponse = wrap {
        val session = Amplify.Auth.fetchAuthSession()
        IDNAuthResponse(session.userId, session.accessToken, session.idToken)
    }

    /**
     * The session's tokens; a signed-out session has no user and fails.
     */
    suspend fun getAccessToken(): IDNAuthResponse {
        val response = fetchAuthSession()
        if (response.userId == null || response.accessToken == null) {
            throw IDNUserNotFoundException(AuthException.SignedOutException())
        }
        return response
    }

    /**
     * Asks the user pool whether the session's user and token are still accepted.
     */
    suspend fun validateToken() {
        wrap { Amplify.Auth.fetchUserAttributes() }
    }

    /**
     * Fetches the session again; when it has no user any more, signs out and calls [onSignedOut].
     */
    suspend fun refreshSession(onSignedOut: () -> Unit) {
        val response = fetchAuthSession()
        if (response.userId == null) {
            signOut { }
            onSignedOut()
        }
    }

    suspend fun signOut(onComplete: (Boolean) -> Unit) {
        onComplete(wrap { Amplify.Auth.signOut() })
    }

    private inline fun <T> wrap(block: () -> T): T = try {
        block()
    } catch (e: AuthException.SignedOutException) {
        throw IDNUserNotFoundException(e)
    } catch (e: AuthException.UserNotFoundException) {
        throw IDNUserNotFoundException(e)
    } catch (e: AuthException.NotAuthorizedException) {
        throw IDNNotAuthorizedException(e)
    } catch (e: AmplifyException) {
        throw IDNAuthException(e)
    }
}
