package media.idn.core.util.link

import android.content.Context
import android.net.Uri
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Routes idnapp:// links and those of the older newsapp:// scheme: the host picks the strategy registered for it in the shared map
 * (IDNSchemeDeeplinkQualifier), which then reads the path and query of the link.
 */
object IDNSchemeDeeplink : KoinComponent {

    const val SCHEME = "idnapp"
    const val OLDER_SCHEME = "newsapp"

    enum class Host(val path: String) {
        HOME("home"),
        NEWS("news"),
        BERITA("berita"),
        LIVE("live"),
        QUIZ("quiz"),
        SHORT_MOVIE("series"),
        EVENT("event"),
        EXPLORE("explore"),
        PROFILE("profile"),
        SETTING("setting"),
        APP_SETTING("app-setting"),
        GOLD("gold"),
        LOGIN("login"),
        REGISTER("register"),
        SIGNUP("signup"),
        OTHER("other")
    }

    /**
     * Hands the link to the strategy of its host and returns true; a link of another scheme, or
     * whose host has no strategy, is not routed: then receives false and this returns false.
     */
    fun routeDeeplink(context: Context, uri: Uri, then: ((Boolean) -> Unit)? = null): Boolean {
        val strategy = strategyFor(uri)
        if (strategy == null) {
            then?.invoke(false)
            return false
        }
        strategy.uri = uri
        strategy.source = uri.getQueryParameter("source")
        strategy.route(context, then)
        return true
    }

    fun strategyFor(uri: Uri): IDNSchemeDeeplinkRoutingStrategy? {
        if (uri.scheme != SCHEME && uri.scheme != OLDER_SCHEME) return null
        val host = uri.host ?: return null
        val routes = get<MutableMap<Any?, Any?>>(IDNSchemeDeeplinkQualifier)
        return routes[host] as? IDNSchemeDeeplinkRoutingStrategy
    }
}
