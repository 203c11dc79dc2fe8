/*
 * Implements RoutingStrategy for links that carry a target address. route checks that address,
 * sets it on the browser router and navigates.
 */
package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri
import media.idn.navigation.IInAppBrowserRouter

/** Opens the url query parameter in the in-app browser. */
class InAppBrowserRoutingStrategy(private val router: IInAppBrowserRouter) : RoutingStrategy {

    override fun route(context: Context, uri: Uri, source: String?, onNoStrategyFound: ((uri: Uri) -> Unit)?) {
        val url = uri.getQueryParameter("url")
        // If url is absent or empty, no browser opens. The whole link goes to onNoStrategyFound
        // instead.
        if (url.isNullOrEmpty()) {
            onNoStrategyFound?.invoke(uri)
            return
        }
        router.setUrl(url)
        router.navigate(context)
    }
}
