package media.idn.navigation

import androidx.fragment.app.Fragment

interface IExploreRouter : IRouter {

    fun openCategory(categorySlug: String)

    fun openPublisher(publisherSlug: String)

    fun openMoment(momentSlug: String)

    fun openTag(tagSlug: String)

    fun openEventDetail(slug: String, sourcePage: String?)

    fun openLiveSearch()

    /** The explore tab of the main screen. */
    fun createExploreFragment(): Fragment
}
