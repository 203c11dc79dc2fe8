/*
 * Holds the container screen's state: load status, the articles for the pager, the current page
 * (starting at -1) and the session id.
 */
package media.idn.news.presentation.detailv2.container


import media.idn.core.base.IViewState
import media.idn.news.presentation.detail.view.NewsDetailDataView

data class NewsDetailContainerV2ViewState(
    val status: NewsDetailContainerV2Status = NewsDetailContainerV2Status.Init,
    val articleDataViews: List<NewsDetailDataView> = emptyList(),
    val currentPos: Int = -1,
    val sessionId: String,
) : IViewState
