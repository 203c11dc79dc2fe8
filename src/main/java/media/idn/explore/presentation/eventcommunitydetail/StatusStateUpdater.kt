/*
 * A reducer that sets the status, read from a shared reference cell when applied rather than when
 * built, together with the given data view; all other fields carry over.
 */
package media.idn.explore.presentation.eventcommunitydetail

import kotlin.jvm.internal.Ref
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView

class StatusStateUpdater(private val status: Ref.ObjectRef<EventCommunityDetailStatus>, private val view: EventCommunityDetailDataView) : (EventCommunityDetailViewState) -> EventCommunityDetailViewState {

    override fun invoke(state: EventCommunityDetailViewState) = state.copy(
        status = status.element,
        dataView = view
    )
}
