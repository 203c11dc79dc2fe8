package media.idn.explore.presentation.exploredetail

import media.idn.core.base.IIntent

sealed class ExploreDetailIntent : IIntent {
    /** Loads the first page. */
    data object Load : ExploreDetailIntent()

    /** Loads the page after the last one shown. */
    data object LoadMore : ExploreDetailIntent()
}
