// Stand-in for a Google account that signed in (see GoogleSignIn.kt).
package com.google.android.gms.auth.api.signin

import android.net.Uri

class GoogleSignInAccount(
    val id: String?,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?,
)
