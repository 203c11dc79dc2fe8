/*
 * Routes a scheme deep link to the short-movie detail screen. It reads the title and episode query
 * parameters from the link and passes them to an injected router, calling prepareDetail before
 * navigate as the router requires.
 */
package media.idn.norberia.navigation

import android.content.Context
import android.content.Intent
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.IShortMovieRouter
import org.koin.core.component.inject

class NorbeRiaSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {

    companion object {

        private const val KEY_TITLE = "title"
        private const val KEY_EPISODE = "episode"
    }

    /**
     * This is a Koin Lazy, so the router is resolved only when route first reads it.
     */
    private val lazyRouter = inject<IShortMovieRouter>()

    override fun route(context: Context, then: ((Boolean) -> Unit)?) {
        // If no URI is set, nothing happens and then is never invoked.
        uri?.apply {
            val title = getQueryParameter(KEY_TITLE)
            val episode = getQueryParameter(KEY_EPISODE)
            // Execution continues after the fallback, but with no title nothing else is
            // launched.
            if (title == null) {
                handleFallback(context)
            }
            val router = lazyRouter.value
            if (title != null) {
                router.prepareDetail(title, episode = episode)
                router.navigate(context)
                // then is only ever called with true here. The fallback path does not call it.
                then?.invoke(true)
            }
        }
    }
}
