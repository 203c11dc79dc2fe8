/*
 * An immutable snapshot of the event community detail screen. Reducers such as AnchorStateUpdater
 * and StatusStateUpdater derive each next snapshot with copy and change only the fields they name.
 */
package media.idn.explore.presentation.eventcommunitydetail

import media.idn.core.base.IViewState
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailAnchorDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRuleDataView

/**
 * The defaults describe the starting screen: an empty slug, Idle status, and no data, rule, anchor
 * or selection. isError is nullable, so it starts unset rather than false.
 */
data class EventCommunityDetailViewState(
    val slug: String = "",
    val status: EventCommunityDetailStatus = EventCommunityDetailStatus.Idle,
    val dataView: EventCommunityDetailDataView? = null,
    val currentRule: EventCommunityDetailRuleDataView? = null,
    val currentAnchor: EventCommunityDetailAnchorDataView? = null,
    val slugArticlesSelected: List<String> = emptyList(),
    val currentRuleSelected: EventCommunityDetailRuleDataView? = null,
    val isLoading: Boolean = false,
    val isError: Boolean? = null,
    val isLoadMore: Boolean = false
) : IViewState
