// Stand-in for Google Sign-In's options (play-services-auth: sign-in with a Google account needs
// Google Play services and Google's servers). Keeps what the app asks for.
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(val idTokenClientId: String?, val requestsEmail: Boolean) {

    class Builder(options: GoogleSignInOptions) {
        private var clientId: String? = options.idTokenClientId
        private var email: Boolean = options.requestsEmail

        fun requestIdToken(serverClientId: String) = apply { clientId = serverClientId }

        fun requestEmail() = apply { email = true }

        fun build() = GoogleSignInOptions(clientId, email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}
