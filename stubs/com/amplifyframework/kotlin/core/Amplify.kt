// Stand-in for AWS Amplify's Kotlin facade (Amplify is not served here). Its Auth category is a
// plain sign-in stand-in: the app never signs in to Cognito here, so the session is signed out;
// signing out always succeeds.
package com.amplifyframework.kotlin.core

import android.content.Context
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Plugin

object Amplify {

    fun addPlugin(plugin: Plugin) = com.amplifyframework.core.Amplify.addPlugin(plugin)

    fun configure(context: Context) = com.amplifyframework.core.Amplify.configure(context)

    object Auth {
        @Volatile
        private var session = AuthSession(false, null, null, null)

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
            return mapOf("sub" to current.userId)
        }

        suspend fun signOut(): Boolean {
            requireAuthPlugin()
            session = AuthSession(false, null, null, null)
            return true
        }
    }
}
