/*
 * One-off failure effects for the events screen, each holding an optional status code, a
 * ResultError kind and an optional message, with category-group failures kept apart from
 * event-list failures.
 */
package media.idn.explore.presentation.events

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class EventEffect : IEffect {

    sealed class CategoryGroups : EventEffect() {

        /**
         * status is nullable, so a failure that has no status code can still be reported.
         */
        data class Error(
            val status: Int?,
            val type: ResultError,
            val message: String? = null,
        ) : CategoryGroups()
    }

    sealed class Events : EventEffect() {

        data class Error(
            val status: Int?,
            val type: ResultError,
            val message: String? = null,
        ) : EventEffect()

        /**
         * Separate from Error, so a failed page load can be told apart from a failed first load.
         */
        data class PaginationError(
            val status: Int?,
            val type: ResultError,
            val message: String? = null,
        ) : EventEffect()
    }
}
