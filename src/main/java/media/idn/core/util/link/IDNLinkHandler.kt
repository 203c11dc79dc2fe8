package media.idn.core.util.link

import android.content.Context
import android.net.Uri
import media.idn.navigation.IInAppBrowserRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Opens a link the way the app opens links: an idnapp:// link goes to its screen, any other link
 * to the in-app browser. [onSuccess] gets the link and whether it opened a screen of the app.
 */
object IDNLinkHandler : KoinComponent {

    fun openLink(context: Context, link: String, onSuccess: (String, Boolean) -> Unit) {
        val uri = Uri.parse(link)
        if (uri.scheme == IDNSchemeDeeplink.SCHEME) {
            IDNSchemeDeeplink.routeDeeplink(context, uri) { routed -> if (routed) onSuccess(link, true) }
        } else {
            val router = get<IInAppBrowserRouter>()
            router.setUrl(link)
            router.navigate(context)
            onSuccess(link, false)
        }
    }
}
