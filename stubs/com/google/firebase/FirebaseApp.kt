// Stand-in for Firebase's FirebaseApp (the Firebase SDK is not served here). It keeps the
// application context that the other Firebase stand-ins (remote config, analytics) work with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        @Volatile
        private var default: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            synchronized(this) {
                default ?: FirebaseApp(context.applicationContext ?: context).also { default = it }
            }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            default ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}
