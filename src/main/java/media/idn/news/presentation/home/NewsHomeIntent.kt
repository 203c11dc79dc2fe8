/*
 * Actions the news home fragment sends to its view model: choosing a highlight section, loading or
 * refreshing article pages, loading the tag and trending sections, and opening a tag or an
 * article.
 */
package media.idn.news.presentation.home

import media.idn.core.base.IIntent
import media.idn.news.presentation.home.view.NewsHomeDataView
import media.idn.news.presentation.home.view.NewsHomeHighlightDataView

sealed class NewsHomeIntent : IIntent {
    data class ChangeSection(val selectedHighlight: NewsHomeHighlightDataView) : NewsHomeIntent()

    /**
     * A null page loads the first page.
     */
    data class LoadNews(val page: Int?) : NewsHomeIntent()
    data object Refresh : NewsHomeIntent()
    data class RouteToDetailTag(val slug: String) : NewsHomeIntent()
    data class RouteToDetailNews(val data: NewsHomeDataView, val source: String, val index: Int) : NewsHomeIntent()
    data object LoadTagSection : NewsHomeIntent()
    data object LoadTrendingSection : NewsHomeIntent()
}
