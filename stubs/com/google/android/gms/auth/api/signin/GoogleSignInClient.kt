// Stand-in for Google Sign-In's client (see GoogleSignIn.kt): its sign-in intent asks for the
// account picker, GoogleSignIn.ACTION_SIGN_IN.
package com.google.android.gms.auth.api.signin

import android.content.Intent

class GoogleSignInClient(val options: GoogleSignInOptions) {

    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN)
}
