// Stand-in for Firebase's FirebaseApp (the Firebase SDK is not served here). It keeps the
// application context that the other Firebase stand-ins (remote config, analytics) work with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        @Volatile
        private var default: FirebaseApp? = null

        /** The app's FirebaseApp; a new run of the app (another application context) gets a new one. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            synchronized(this) {
                val app = context.applicationContext ?: context
                default?.takeIf { it.applicationContext === app } ?: FirebaseApp(app).also { default = it }
            }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            default ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}
