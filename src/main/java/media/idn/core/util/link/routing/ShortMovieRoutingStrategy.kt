/*
 * Opens a short movie's detail from a typed link's slug. The optional episode query parameter is
 * passed to the router as is, and is null when the link has none.
 */
package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri
import media.idn.navigation.IShortMovieRouter

class ShortMovieRoutingStrategy(private val router: IShortMovieRouter) : SlugRoutingStrategy() {

    override fun open(context: Context, slug: String, uri: Uri, source: String?) {
        router.prepareDetail(slug, episode = uri.getQueryParameter("episode"))
        router.navigate(context)
    }
}
