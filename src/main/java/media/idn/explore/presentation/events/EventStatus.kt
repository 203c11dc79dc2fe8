/*
 * Progress markers for the events screen, with separate load and success states for category
 * groups, first event load and pagination.
 */
package media.idn.explore.presentation.events

sealed class EventStatus {

    /**
     * Starting value, used as the default status of EventViewState.
     */
    data object Idle : EventStatus()

    sealed class CategoryGroups : EventStatus() {

        data object Load : CategoryGroups()
        data object Success : CategoryGroups()
    }

    sealed class Events : EventStatus() {

        data object Load : Events()
        data object Success : Events()
        data object PaginationLoad : Events()
        data object PaginationSuccess : Events()
    }
}
