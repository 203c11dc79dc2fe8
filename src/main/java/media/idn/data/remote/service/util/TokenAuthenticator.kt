/*
 * OkHttp authenticator that reacts to a 401 on a request made while a cached auth exists by
 * fetching a fresh session from IDNAuth. With both tokens present, it saves them and returns a
 * copy of the request carrying them. Otherwise it signs out and, on reported success, clears
 * cached account and auth data and ends the session. Returning null makes OkHttp stop retrying.
 */
package media.idn.data.remote.service.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import media.idn.auth.IDNAuth
import media.idn.auth.IDNAuthException
import media.idn.auth.IDNAuthResponse
import media.idn.data.cache.source.account.CacheAccountDataSource
import media.idn.data.cache.source.auth.CacheAuthDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.auth.Auth
import media.idn.domain.util.session.SessionManager
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TokenAuthenticator(
    private val accountDataSource: CacheAccountDataSource,
    private val authDataSource: CacheAuthDataSource
) : Authenticator, KoinComponent {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Resolved lazily through Koin rather than passed in the constructor.
     */
    private val sessionManager: SessionManager by inject()

    /**
     * Any exception becomes null, which sends authenticate down the sign-out path.
     */
    private suspend fun getAmplifySession(): IDNAuthResponse? = try {
        IDNAuth.fetchAuthSession()
    } catch (e: Exception) {
        null
    }

    private suspend fun signOut() = try {
        var isSignOutSuccessful = false
        IDNAuth.signOut {
            isSignOutSuccessful = it
        }
        isSignOutSuccessful
    } catch (e: IDNAuthException) {
        false
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // Only a 401 with a Success auth in the cache triggers a refresh; anything else returns
        // null so OkHttp does not retry.
        if (authDataSource.getAuth() !is Result.Success ||
            response.code != 401
        ) {
            return null
        }

        // Stays null on the sign-out path, so the failed response is handed back to the caller.
        var refreshedRequest: Request? = null
        // Refreshes the session and retries with new tokens; signs out locally when no valid tokens come back
        runBlocking<Unit>(Dispatchers.IO) {
            val session = async { getAmplifySession() }.await()
            val idToken = session?.idToken
            val accessToken = session?.accessToken
            if (!idToken.isNullOrBlank() &&
                !accessToken.isNullOrBlank()
            ) {
                authDataSource.saveAuth(Auth(idToken, accessToken))
                // header replaces existing values, so the retry sends the new tokens instead of
                // the rejected ones.
                refreshedRequest = request.newBuilder().header(
                    name = "Authorization",
                    value = "Bearer $idToken"
                ).header(
                    name = "access-token",
                    value = accessToken
                ).method(
                    method = request.method,
                    body = request.body
                )
                    .build()
                return@runBlocking
            }

            async { signOut() }
                .await()
                .takeIf {
                    it
                }
                ?.apply {
                    accountDataSource.cachedAccount = null
                    accountDataSource.preferences.remove("KEY_PREF_ACCOUNT")
                    authDataSource.clearAuth()
                    sessionManager.sessionEnded()
                }
        }

        return refreshedRequest
    }
}
