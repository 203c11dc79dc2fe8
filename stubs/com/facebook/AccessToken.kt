// Stand-in for the Facebook SDK's access token (sign-in; see login/LoginManager.kt).
package com.facebook

class AccessToken(val token: String, val userId: String)
