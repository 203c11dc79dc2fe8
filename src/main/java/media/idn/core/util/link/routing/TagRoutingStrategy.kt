/*
 * Opens the tag page named by a typed link's slug, then navigates with the explore router. Links
 * without a slug never get here.
 */
package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri
import media.idn.navigation.IExploreRouter

class TagRoutingStrategy(private val exploreRouter: IExploreRouter) : SlugRoutingStrategy() {

    override fun open(context: Context, slug: String, uri: Uri, source: String?) {
        exploreRouter.openTag(slug)
        exploreRouter.navigate(context)
    }
}
