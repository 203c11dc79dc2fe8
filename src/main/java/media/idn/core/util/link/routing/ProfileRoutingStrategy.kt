package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri
import media.idn.navigation.IMainRouter
import media.idn.navigation.IProfileRouter
import media.idn.navigation.MainTab

/**
 * A link with a uuid or user query opens that public profile; a bare profile link opens the user's
 * own profile tab.
 */
class ProfileRoutingStrategy(
    private val profileRouter: IProfileRouter,
    private val mainRouter: IMainRouter
) : RoutingStrategy {

    override fun route(context: Context, uri: Uri, source: String?, onNoStrategyFound: ((uri: Uri) -> Unit)?) {
        val uuid = uri.getQueryParameter("uuid")
        val user = uri.getQueryParameter("user")
        if (uuid == null && user == null) {
            mainRouter.selectTab(MainTab.MY_PROFILE)
            mainRouter.openMain(context, false)
            return
        }
        profileRouter.openPublicProfile(uuid, user)
        profileRouter.navigate(context)
    }
}
