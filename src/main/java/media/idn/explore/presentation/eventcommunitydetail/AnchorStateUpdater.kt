/*
 * A state reducer that marks the anchor as changed and installs the given data view, leaving every
 * other field of the state as it was.
 */
package media.idn.explore.presentation.eventcommunitydetail

import kotlin.jvm.internal.Ref
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailAnchorDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView

class AnchorStateUpdater(private val view: EventCommunityDetailDataView, private val anchor: Ref.ObjectRef<EventCommunityDetailAnchorDataView>) : (EventCommunityDetailViewState) -> EventCommunityDetailViewState {

    /**
     * anchor.element is read when invoke runs, not at construction, so the last value written to
     * the shared cell before the reducer is applied is the one stored.
     */
    override fun invoke(state: EventCommunityDetailViewState) = state.copy(
        status = EventCommunityDetailStatus.AnchorChanged,
        dataView = view,
        currentAnchor = anchor.element
    )
}
