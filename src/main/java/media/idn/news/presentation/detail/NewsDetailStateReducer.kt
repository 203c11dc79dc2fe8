/*
 * Reducer for the related-article load. caseIndex 0 sets Loading, 1 sets Success and any other
 * value sets Error.
 */
package media.idn.news.presentation.detail

import media.idn.news.presentation.detail.view.NewsDetailDataView

/* ktlint-disable max-line-length */
/* ktlint-disable no-multi-spaces */
/* ktlint-disable filename */

class NewsDetailStateReducer(
    val dataView: NewsDetailDataView,
    val caseIndex: Int
) : Function1<NewsDetailViewState, NewsDetailViewState> {
    override fun invoke(prevState: NewsDetailViewState): NewsDetailViewState {
        return when (caseIndex) {
            // Each case also replaces dataView with the one captured at construction and copies
            // every other field from prevState.
            0 -> prevState.copy(relatedArticleStatus = NewsDetailStatus.LoadRelatedArticle.Loading, dataView = this.dataView)
            1 -> prevState.copy(relatedArticleStatus = NewsDetailStatus.LoadRelatedArticle.Success, dataView = this.dataView)
            else -> prevState.copy(relatedArticleStatus = NewsDetailStatus.LoadRelatedArticle.Error, dataView = this.dataView)
        }
    }
}
