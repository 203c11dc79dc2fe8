/*
 * One-shot events the news home view model sends to its fragment: open a tag, open an article with
 * its source, section and index, or report an error.
 */
package media.idn.news.presentation.home

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError
import media.idn.news.presentation.home.view.NewsHomeDataView
import media.idn.news.presentation.home.view.NewsHomeHighlightDataView

sealed class NewsHomeEffect : IEffect {
    data class RouteToTagDetail(val slug: String) : NewsHomeEffect()
    /**
     * The fragment reads only the article's slug and uuid and the source.
     */
    data class RouteToNewsDetail(
        val data: NewsHomeDataView,
        val source: String,
        val section: NewsHomeHighlightDataView,
        val index: Int,
    ) : NewsHomeEffect()
    data class Error(val type: ResultError, val message: String?) : NewsHomeEffect()
}
