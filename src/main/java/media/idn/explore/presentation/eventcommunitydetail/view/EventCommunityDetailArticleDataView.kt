package media.idn.explore.presentation.eventcommunitydetail.view

import media.idn.core.base.IDataView

/**
 * One of the user's articles on the claim tabs. [rule] is the rule its category falls under;
 * [reason] is the review note of a rejected claim.
 */
data class EventCommunityDetailArticleDataView(
    val slug: String,
    val title: String,
    val categoryName: String?,
    val releaseDate: Long?,
    val rule: EventCommunityDetailRuleDataView,
    val selected: Boolean = false,
    val canSelect: Boolean = true,
    val reason: String? = null
) : IDataView
