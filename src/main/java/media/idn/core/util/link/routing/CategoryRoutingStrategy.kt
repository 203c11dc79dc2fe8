/*
 * Sets the slug as the explore router's category, then navigates there from the given context.
 */
package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri
import media.idn.navigation.IExploreRouter

class CategoryRoutingStrategy(private val exploreRouter: IExploreRouter) : SlugRoutingStrategy() {

    override fun open(context: Context, slug: String, uri: Uri, source: String?) {
        exploreRouter.openCategory(slug)
        exploreRouter.navigate(context)
    }
}
