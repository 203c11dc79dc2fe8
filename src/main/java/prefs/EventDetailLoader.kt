package prefs

import android.content.Context
import media.idn.core.framework.wrapper.AccountWrapper

/** Who is signed in, as the older screens ask it: the app's account session. */
class EventDetailLoader(private val context: Context) {

    fun isLoggedIn(): Boolean = !AccountWrapper.isGuest()

    fun getUsername(): String? = AccountWrapper.getAccount()?.username
}
