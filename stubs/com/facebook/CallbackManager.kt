// Stand-in for the Facebook SDK's CallbackManager, which hands the sign-in screen's result to the
// callback a LoginButton registered. The stand-in's sign-in answers at once (login/LoginManager.kt),
// so no activity result is its.
package com.facebook

import android.content.Intent

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
        }
    }
}
