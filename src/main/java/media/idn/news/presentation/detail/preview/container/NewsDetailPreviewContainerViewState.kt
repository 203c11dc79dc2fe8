/*
 * Immutable screen state: status starts Idle, currentPos starts at -1, and pages and indicators
 * start empty. jsonArticles may be null, and sessionId has no default, so every instance must
 * supply it.
 */
package media.idn.news.presentation.detail.preview.container

import media.idn.core.base.IViewState
import media.idn.news.presentation.detail.preview.container.view.NewsDetailPreviewContainerIndicatorView
import media.idn.news.presentation.detail.preview.container.view.NewsDetailPreviewContainerView

data class NewsDetailPreviewContainerViewState(
    val status: NewsDetailPreviewContainerStatus = NewsDetailPreviewContainerStatus.Idle,
    val currentPos: Int = -1,
    val dataViews: List<NewsDetailPreviewContainerView> = emptyList(),
    val jsonArticles: String? = null,
    val indicators: List<NewsDetailPreviewContainerIndicatorView> = emptyList(),
    val sessionId: String
) : IViewState
