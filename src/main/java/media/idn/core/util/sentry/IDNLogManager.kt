package media.idn.core.util.sentry

import io.sentry.Sentry
import io.sentry.protocol.User
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.util.NetworkUtil
import media.idn.domain.model.account.Account

object IDNLogManager {
    // Titles of events already sent, so each one is reported only once
    internal val loggedTitles = mutableSetOf<String>()

    /** Called once the app starts: error reports carry the signed-in user from then on. */
    fun init(application: android.app.Application) {
        initUser()
    }

    /**
     * With no account, the scope user is cleared so later events are not tied to the previous
     * user.
     */
    internal fun initUser(){
        val userAccount: Account? = AccountWrapper.getAccount()
        if (userAccount != null) {
            Sentry.setUser(
                User().apply {
                    username = userAccount.username
                    email = userAccount.email
                    id = userAccount.uuid
                    ipAddress = NetworkUtil.getIpAddress()
                }
            )
        }else{
            Sentry.configureScope {
                scope -> scope.user = null
            }
        }
    }
}
