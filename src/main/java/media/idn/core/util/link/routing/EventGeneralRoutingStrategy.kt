/*
 * Sets the explore router to the event detail of the slug, with source as its source page, then
 * navigates there.
 */
package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri
import media.idn.navigation.IExploreRouter

class EventGeneralRoutingStrategy(private val exploreRouter: IExploreRouter) : SlugRoutingStrategy() {

    override fun open(context: Context, slug: String, uri: Uri, source: String?) {
        exploreRouter.openEventDetail(slug = slug, sourcePage = source)
        exploreRouter.navigate(context)
    }
}
