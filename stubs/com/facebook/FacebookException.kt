// Stand-in for the Facebook SDK's error (see login/LoginManager.kt).
package com.facebook

open class FacebookException(message: String? = null) : RuntimeException(message)
