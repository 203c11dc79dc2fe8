/*
 * Reducer that puts a new event list into an EventViewState and picks the selected category group
 * again by slug. It reads the groups from the view model's current state, not from the state
 * passed in.
 */
package media.idn.explore.presentation.events

import media.idn.explore.presentation.events.view.EventDataView

class CategoryFilterLambda(
    private val items: ArrayList<EventDataView>,
    private val viewModel: EventsViewModel,
    private val categorySlug: String?,
    private val mode: Int
) : Function1<EventViewState, EventViewState> {
    override fun invoke(p1: EventViewState): EventViewState {
        // Mode 0 marks a first-page load as Success; any other mode, such as 1, is reported as
        // PaginationSuccess.
        return when(mode) {
        0 -> {
            p1.copy(
                status = EventStatus.Events.Success,
                dataView = items,
                selectedCategoryGroup = viewModel.currentState.categoryGroups?.find {
                    categorySlug == it.slug
                }
            )
        }
        else -> {
            p1.copy(
                status = EventStatus.Events.PaginationSuccess,
                dataView = items,
                selectedCategoryGroup = viewModel.currentState.categoryGroups?.find {
                    categorySlug == it.slug
                }
            )
        }
    } }

}
