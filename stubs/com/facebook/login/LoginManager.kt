// Stand-in for the Facebook SDK's LoginManager (sign-in with Facebook; Facebook's sign-in screen
// and servers cannot be had). The account a sign-in gives is [account] (its Graph profile: id,
// name, email, picture), which a test sets as the user who would sign in; with none, the sign-in
// is cancelled. logOut ends the stand-in's session.
package com.facebook.login

import com.facebook.AccessToken
import com.facebook.FacebookCallback
import org.json.JSONObject

class LoginManager private constructor() {

    var accessToken: AccessToken? = null
        private set

    fun logOut() {
        accessToken = null
    }

    /** Signs in for [permissions] and tells [callback] the outcome. */
    fun logIn(permissions: List<String>, callback: FacebookCallback<LoginResult>?) {
        val profile = account
        if (profile == null) {
            callback?.onCancel()
            return
        }
        val token = AccessToken("fb-token-" + profile.optString("id"), profile.optString("id"))
        accessToken = token
        callback?.onSuccess(LoginResult(token))
    }

    companion object {
        private val instance = LoginManager()

        /** The Facebook account that signs in; null: the user cancels. */
        @JvmStatic
        var account: JSONObject? = null

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
