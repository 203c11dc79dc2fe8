package media.idn.core.util.link

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import link.idn.lifestream.Lifestream
import media.idn.core.ApplicationScope
import media.idn.navigation.IInAppBrowserRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Opens a link the app is handed (a banner, an event, a push or in-app message) where it belongs.
 */
object IDNLinkHandler : KoinComponent {

    /**
     * An idnapp:// link, or one of the older newsapp:// scheme, opens its screen; a shared link
     * (…?type=…) the screen its type names; a short link is first resolved to the link it stands
     * for. Any other web link opens in the in-app browser. [onSuccess] receives the link that was
     * opened and whether a screen of the app took it (false: the browser did).
     */
    fun openLink(context: Context, link: String?, onSuccess: ((String, Boolean) -> Unit)? = null) {
        if (link.isNullOrBlank()) return
        val uri = Uri.parse(link)
        when {
            uri.scheme == IDNSchemeDeeplink.SCHEME || uri.scheme == IDNSchemeDeeplink.OLDER_SCHEME ->
                IDNSchemeDeeplink.routeDeeplink(context, uri) { opened -> onSuccess?.invoke(link, opened) }

            uri.getQueryParameter("type") != null -> {
                var opened = true
                IDNDeeplink.route(context, uri, null) {
                    opened = false
                    openInBrowser(context, link, onSuccess)
                }
                if (opened) onSuccess?.invoke(link, true)
            }

            uri.scheme == "http" || uri.scheme == "https" ->
                ApplicationScope.launch(Dispatchers.IO) {
                    val resolved = Lifestream.resolveDeeplink(link).getOrNull()
                    withContext(Dispatchers.Main) {
                        if (resolved != null && resolved != link) {
                            openLink(context, resolved, onSuccess)
                        } else {
                            openInBrowser(context, link, onSuccess)
                        }
                    }
                }

            else -> openInBrowser(context, link, onSuccess)
        }
    }

    private fun openInBrowser(context: Context, link: String, onSuccess: ((String, Boolean) -> Unit)?) {
        val router = get<IInAppBrowserRouter>()
        router.setUrl(link)
        router.navigate(context)
        onSuccess?.invoke(link, false)
    }
}
