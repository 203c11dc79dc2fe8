/*
 * Statuses of the writing-competition detail screen, grouped by the operation they belong to:
 * loading the event, joining, loading the claim tabs' articles, submitting a claim, and single
 * changes such as picking an article, switching tab or changing the rule filter. The nested sealed
 * classes let a renderer match a whole group, such as any ClaimArticles status, or one step in it.
 */
package media.idn.explore.presentation.eventcommunitydetail

import media.idn.domain.model.ResultError
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailArticleDataView

sealed class EventCommunityDetailStatus {

    data object Idle : EventCommunityDetailStatus()

    /** The event itself. */
    sealed class ContentDetail : EventCommunityDetailStatus() {
        data object Loading : ContentDetail()
        data object Success : ContentDetail()
        data object Error : ContentDetail()
    }

    sealed class Join : EventCommunityDetailStatus() {
        data object Loading : Join()
        data object Success : Join()
    }

    /** The articles of the current claim tab. */
    sealed class ClaimArticles : EventCommunityDetailStatus() {
        data object Loading : ClaimArticles()
        data object Success : ClaimArticles()
        /**
         * The pagination pair covers later pages, apart from Loading and Success, which cover page
         * 1 of a tab.
         */
        data object LoadingPagination : ClaimArticles()
        data object SuccessPagination : ClaimArticles()

        /** The tab [showingType] has no article. */
        data class EmptyClaimArticle(val showingType: String) : ClaimArticles()

        /** Page [page] brought nothing more (type EMPTY) or failed. */
        data class ErrorPagination(
            val page: Int,
            val type: ResultError,
            val message: String? = null
        ) : ClaimArticles()
    }

    sealed class SubmitArticle : EventCommunityDetailStatus() {
        data object Loading : SubmitArticle()
        /**
         * Carries the articles that went into the submitted claim.
         */
        data class Success(val articles: List<EventCommunityDetailArticleDataView>) : SubmitArticle()
        data object Error : SubmitArticle()
    }

    /**
     * Reports one pick or unpick by the article's slug, with the same flag the SelectArticle
     * intent carries.
     */
    data class ArticleSelected(val slug: String, val selected: Boolean) : EventCommunityDetailStatus()

    data object AnchorChanged : EventCommunityDetailStatus()

    data object LoadingChangeRuleCategory : EventCommunityDetailStatus()
}
