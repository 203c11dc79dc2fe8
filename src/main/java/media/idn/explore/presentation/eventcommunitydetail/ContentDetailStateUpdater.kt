/*
 * A reducer applied when the content detail loads successfully. It takes the data view from a
 * shared reference cell at the time it is applied, picks the first rule, and resets the anchor to
 * a fixed all-articles default.
 */
package media.idn.explore.presentation.eventcommunitydetail

import kotlin.jvm.internal.Ref
import media.idn.explore.R
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailAnchorDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRuleDataView

class ContentDetailStateUpdater(private val dataView: Ref.ObjectRef<EventCommunityDetailDataView>, private val rules: ArrayList<EventCommunityDetailRuleDataView>) : (EventCommunityDetailViewState) -> EventCommunityDetailViewState {

    override fun invoke(state: EventCommunityDetailViewState) = state.copy(
        status = EventCommunityDetailStatus.ContentDetail.Success,
        dataView = dataView.element,
        currentRule = rules.getOrNull(0),
        // Default anchor covering all articles; the first argument is a string resource id
        currentAnchor = EventCommunityDetailAnchorDataView(R.string.event_community_detail_tab_my_article, "all-article", 0, true)
    )
}
