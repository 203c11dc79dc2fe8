package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.navigation.IAccountRouter
import media.idn.navigation.IMainRouter
import media.idn.navigation.MainTab
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The routing of one deeplink host. IDNSchemeDeeplink sets uri and source before calling route;
 * the path segments after the host say where to go. then receives whether a screen was opened.
 */
abstract class IDNSchemeDeeplinkRoutingStrategy : KoinComponent {

    var uri: Uri? = null

    /** The source query parameter of the link, for tracking. */
    var source: String? = null

    abstract fun route(context: Context, then: ((Boolean) -> Unit)?)

    /** The path segments of the link; empty for a link with no path. */
    fun segments(): List<String> = uri?.pathSegments.orEmpty()

    val dataPath: List<String>
        get() = segments()

    /** The first path segment, or null. */
    fun mainPath(): String? = segments().firstOrNull()

    fun currentSubPath(): String? = mainPath()

    val pathSegment: String?
        get() = mainPath()

    /** A path that names no screen of this host opens the home screen instead. */
    fun handleInvalidPath(context: Context) = handleFallback(context)

    fun handleFallback(context: Context) {
        val mainRouter = get<IMainRouter>()
        mainRouter.selectTab(MainTab.HOME)
        mainRouter.openMain(context, false)
    }

    /**
     * True when a user is signed in. Otherwise the login screen opens instead of the link's
     * screen, then receives false, and the caller goes no further.
     */
    fun checkAccess(context: Context, then: ((Boolean) -> Unit)?): Boolean {
        if (!AccountWrapper.isGuest()) return true
        val accountRouter = get<IAccountRouter>()
        accountRouter.prepareLogin()
        accountRouter.navigate(context)
        then?.invoke(false)
        return false
    }
}
