package media.idn.navigation

import androidx.fragment.app.Fragment

interface IExploreRouter : IRouter {

    /** The explore page, shown in the main screen's Explore tab. */
    fun createExploreFragment(): Fragment

    fun openCategory(categorySlug: String)

    fun openPublisher(publisherSlug: String)

    fun openMoment(momentSlug: String)

    fun openTag(tagSlug: String)

    fun openEventDetail(slug: String, sourcePage: String?)

    fun openLiveSearch()
}
