package media.idn.explore.navigation

import android.content.Context
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.IExploreRouter
import org.koin.core.component.get

/**
 * idnapp://explore/{category|topic|publisher|tag|moment}/{slug} opens the articles of that
 * category, publisher or tag; idnapp://explore/search opens the search. Any other path opens the
 * home screen.
 */
class ExploreSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {

    override fun route(context: Context, then: ((Boolean) -> Unit)?) {
        val router = get<IExploreRouter>()
        val slug = segments().getOrNull(1)
        // The open calls return Unit, so a let yields non-null only when a slug exists. A category
        // link with no slug therefore counts as not opened.
        val opened = when (mainPath()) {
            "search" -> true.also { router.openLiveSearch() }
            "category", "topic" -> slug?.let { router.openCategory(it) } != null
            "publisher" -> slug?.let { router.openPublisher(it) } != null
            "tag" -> slug?.let { router.openTag(it) } != null
            "moment" -> slug?.let { router.openMoment(it) } != null
            else -> false
        }
        if (opened) {
            router.navigate(context)
        } else {
            handleInvalidPath(context)
        }
        // then receives false for any unmatched path or missing slug, after the invalid-path
        // handling has run.
        then?.invoke(opened)
    }
}
