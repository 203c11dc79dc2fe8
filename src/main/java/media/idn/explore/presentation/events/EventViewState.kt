/*
 * Immutable snapshot of the events screen: status, category groups, selected group, shown items
 * and the page reached.
 */
package media.idn.explore.presentation.events

import media.idn.core.base.IDataView
import media.idn.core.base.IViewState
import media.idn.explore.presentation.events.view.EventDataView

data class EventViewState(
    val status: EventStatus = EventStatus.Idle,
    val categoryGroups: List<EventDataView.Category>? = null,
    val dataView: List<IDataView>? = null,
    val selectedCategoryGroup: EventDataView.Category? = null,
    val currentPage: Int = 1
) : IViewState
