package media.idn.shortmovie.presentation.home

import media.idn.core.base.IIntent

/**
 * What the short-movie home asks of its view model: pages of series, the sections again, a
 * refresh, and the clicks on a card (of a section or of the series grid) or on a Live+ link.
 */
sealed class NorbeRiaHomeIntent : IIntent {
    data class LoadNorbeRia(val page: Int) : NorbeRiaHomeIntent()

    data object ReloadSections : NorbeRiaHomeIntent()

    data object PullToRefresh : NorbeRiaHomeIntent()

    data class SectionsCardClicked(
        val position: Int,
        val id: String,
        val slug: String,
        val sectionPosition: Int,
    ) : NorbeRiaHomeIntent()

    data class SeriesCardClicked(
        val position: Int,
        val id: String,
        val slug: String,
    ) : NorbeRiaHomeIntent()

    data class LivePlusSeeMoreClicked(val destinationUrl: String) : NorbeRiaHomeIntent()
}
