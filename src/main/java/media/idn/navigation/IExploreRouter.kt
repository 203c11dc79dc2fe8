package media.idn.navigation

interface IExploreRouter : IRouter {

    fun openCategory(categorySlug: String)

    fun openPublisher(publisherSlug: String)

    fun openMoment(momentSlug: String)

    fun openTag(tagSlug: String)

    fun openEventDetail(slug: String, sourcePage: String?)

    fun openLiveSearch()
}
