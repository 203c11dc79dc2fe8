package prefs

import android.content.Context
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.model.account.Account

/** Who is signed in, as the older screens ask it: the app's account session. */
class SessionManager(private val context: Context) {

    fun isLoggedIn(): Boolean = !AccountWrapper.isGuest()

    fun getUsername(): String? = AccountWrapper.getAccount()?.username

    /** The stored account of the session, or null when signed out. */
    fun load(): Account? = AccountWrapper.getAccount()

    /** What the signed-in account may do (its permissions, e.g. "livestream.create"). */
    fun features(): List<String> = AccountWrapper.getAccount()?.permissions.orEmpty()
}
