package media.idn.explore.presentation.eventcommunitydetail

import media.idn.core.base.IIntent
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailArticleDataView

sealed class EventCommunityDetailIntent : IIntent {

    data object Idle : EventCommunityDetailIntent()

    /** Loads the event. */
    data object Load : EventCommunityDetailIntent()

    /** Switches the claim tabs to the anchor with [slug]. */
    data class ChangeAnchor(val slug: String) : EventCommunityDetailIntent()

    /**
     * Loads page 1 of the tab [currentAnchor]; on "all-article" the list is filtered by the rule
     * [ruleSlug] ("free": no category filter).
     */
    data class LoadClaimArticles(
        val currentAnchor: String,
        val ruleSlug: String = "free"
    ) : EventCommunityDetailIntent()

    data class LoadNextClaimArticles(val page: Int) : EventCommunityDetailIntent()

    /** Filters the claimable articles by the rule with [slug]. */
    data class ChangeRuleCategory(val slug: String) : EventCommunityDetailIntent()

    data object Join : EventCommunityDetailIntent()

    /** Claims the selected articles for the event. */
    data object SubmitClaimArticle : EventCommunityDetailIntent()

    data class SelectArticle(
        val article: EventCommunityDetailArticleDataView,
        val selected: Boolean
    ) : EventCommunityDetailIntent()
}
