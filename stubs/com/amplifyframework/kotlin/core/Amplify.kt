// Stand-in for AWS Amplify's Kotlin facade (Amplify is not served here). Its Auth category is a
// plain sign-in stand-in that answers as the app's own sign-in left it: while the app keeps a
// signed-in account and its tokens, the session is that account's, with those tokens; otherwise it
// is signed out. Tokens the backend (BASE_URL) refuses can no longer be refreshed, as a user pool
// answers for a revoked session: the session keeps its user but has no tokens, and the user's
// attributes are refused. Signing out always succeeds (the app's own sign-out clears its account).
package com.amplifyframework.kotlin.core

import android.content.Context
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Plugin
import java.net.HttpURLConnection
import java.net.URL
import media.idn.domain.model.Result
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

object Amplify {

    fun addPlugin(plugin: Plugin) = com.amplifyframework.core.Amplify.addPlugin(plugin)

    fun configure(context: Context) = com.amplifyframework.core.Amplify.configure(context)

    object Auth {
        private val session: AuthSession
            get() {
                val koin = GlobalContext.getOrNull()
                val auth = (koin?.getOrNull<IAuthRepository>()?.getAuth() as? Result.Success)?.data
                val userId = (koin?.getOrNull<IAccountRepository>()?.getAccount() as? Result.Success)?.data?.uuid
                if (auth == null || userId == null) return AuthSession(false, null, null, null)
                if (refusedByBackend(koin.getOrNull<String>(named("BASE_URL")), auth.token)) return AuthSession(true, userId, null, null)
                return AuthSession(true, userId, auth.accessToken, auth.token)
            }

        /** Whether the backend at [baseUrl] answers [idToken] with 401; unreachable counts as not refused. */
        private fun refusedByBackend(baseUrl: String?, idToken: String?): Boolean = baseUrl != null && runCatching {
            val connection = URL(baseUrl + "v2/account/profile").openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization", "Bearer $idToken")
            connection.responseCode.also { connection.disconnect() } == 401
        }.getOrDefault(false)

        private fun requireAuthPlugin() {
            if (!com.amplifyframework.core.Amplify.hasPlugin(AWSCognitoAuthPlugin.KEY)) {
                throw AmplifyException("Auth category is not configured",
                    null, "Add AWSCognitoAuthPlugin and call Amplify.configure first")
            }
        }

        suspend fun fetchAuthSession(): AuthSession {
            requireAuthPlugin()
            return session
        }

        /**
         * Asks the user pool for the signed-in user; fails when no one is signed in.
         */
        suspend fun fetchUserAttributes(): Map<String, String> {
            requireAuthPlugin()
            val current = session
            if (!current.isSignedIn || current.userId == null) throw AuthException.SignedOutException()
            if (current.accessToken == null) throw AuthException.NotAuthorizedException("The session has expired")
            return mapOf("sub" to current.userId)
        }

        suspend fun signOut(): Boolean {
            requireAuthPlugin()
            return true
        }
    }
}
