/*
 * The slug query value is checked first. Only when it is present is ILiveRouter fetched, given the
 * uri LiveDeepLinkProvider builds from the slug along with source, and navigated.
 */
package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri
import media.idn.core.util.link.routing.provider.LiveDeepLinkProvider
import media.idn.navigation.ILiveRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Opens the live room a typed link names (slug) through the live router's deeplink screen. */
class LiveRoomRoutingStrategy : RoutingStrategy, KoinComponent {

    override fun route(context: Context, uri: Uri, source: String?, onNoStrategyFound: ((uri: Uri) -> Unit)?) {
        val slug = uri.getQueryParameter("slug")
        if (slug.isNullOrEmpty()) {
            onNoStrategyFound?.invoke(uri)
            return
        }
        // The router is taken from Koin on each call, not when this object is made.
        val router = get<ILiveRouter>()
        router.openDeepLink(LiveDeepLinkProvider.getUri(slug), source)
        router.navigate(context)
    }
}
