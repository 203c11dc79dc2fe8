/*
 * A reducer that puts the screen into a loading state for a rule, storing the given data view and
 * the rule taken from the pair.
 */
package media.idn.explore.presentation.eventcommunitydetail

import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailAnchorDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRuleDataView

class RuleLoadingStateUpdater(private val view: EventCommunityDetailDataView, private val pair: Pair<EventCommunityDetailRuleDataView?, EventCommunityDetailAnchorDataView>, private val action: Int) : (EventCommunityDetailViewState) -> EventCommunityDetailViewState {

    override fun invoke(state: EventCommunityDetailViewState) = state.copy(
        status = if (action == 0) EventCommunityDetailStatus.ClaimArticles.Loading else EventCommunityDetailStatus.LoadingChangeRuleCategory,
        dataView = view,
        currentRule = pair.first
    )
}
