// Stand-in for the Facebook SDK's Graph API request (Facebook's servers cannot be reached). The
// "me" request answers the profile of the account the stand-in sign-in holds
// (LoginManager.account), limited to the fields asked for; without one it answers nothing.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.login.LoginManager
import org.json.JSONObject

class GraphRequest private constructor(
    private val accessToken: AccessToken?,
    private val callback: GraphJSONObjectCallback?,
) {
    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(`object`: JSONObject?, response: GraphResponse?)
    }

    fun executeAsync() {
        val account = LoginManager.account?.takeIf { accessToken?.userId == it.optString("id") }
        val fields = parameters.getString("fields")?.split(",")?.map { it.trim() }
        val answer = account?.let { profile ->
            JSONObject().apply {
                profile.keys().forEach { key -> if (fields == null || key in fields) put(key, profile.get(key)) }
            }
        }
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(answer, GraphResponse(answer)) }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) =
            GraphRequest(accessToken, callback)
    }
}
