/*
 * Actions for the events screen: load the category groups, then load events for a named group,
 * first page or a given page.
 */
package media.idn.explore.presentation.events

import media.idn.core.base.IIntent

sealed class EventIntent : IIntent {

    data object Idle : EventIntent()

    sealed class CategoryGroups : EventIntent() {

        data object Load : CategoryGroups()
    }

    sealed class Events : EventIntent() {

        data class Load(val categoryGroup: String) : Events()
        /**
         * Holds the page number to fetch as well as the group, unlike Load.
         */
        data class PaginationLoad(
            val categoryGroup: String,
            val page: Int
        ) : Events()
    }
}
