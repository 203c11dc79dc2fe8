package media.idn.explore.presentation.eventcommunitydetail.view

import media.idn.core.base.IDataView

/**
 * A writing competition as its detail screen shows it. Dates are in seconds. [quota] is how many
 * articles one claim may hold; [canSelect] whether articles can be picked for a claim now.
 */
data class EventCommunityDetailDataView(
    val image: String,
    val title: String,
    val slug: String,
    val id: Int,
    val description: String,
    val url: String,
    val startDate: Long,
    val endDate: Long,
    val isJoin: Boolean,
    val isEnded: Boolean,
    val isRepeat: Boolean,
    val claimArticleCount: Int,
    val quota: Int,
    val canSelect: Boolean,
    val anchors: List<EventCommunityDetailAnchorDataView>? = null,
    val rules: List<EventCommunityDetailRuleDataView>? = null,
    val articles: List<EventCommunityDetailArticleDataView>? = null
) : IDataView
