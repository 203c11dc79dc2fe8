package media.idn.news.presentation.detailv2

import media.idn.core.base.IViewState
import media.idn.news.presentation.detail.view.NewsDetailDataView

/**
 * One article page: the article's sections and whether its next-article section and bar are on.
 */
data class NewsDetailV2ViewState(
    val status: NewsDetailV2Status = NewsDetailV2Status.Idle,
    val detail: NewsDetailDataView,
    val nextArticleConfig: NextArticleConfig = NextArticleConfig(),
) : IViewState {

    data class NextArticleConfig(
        val isEnable: Boolean = false,
        val isEnableClickToNextArticle: Boolean = false,
    )
}
