package media.idn.core.presentation.eventTracker

import media.idn.core.base.IViewState

/** The tracked events whose name contains [tag]; [status] tells whether any matched. */
data class EventTrackerLogViewState(
    val tag: CharSequence,
    val data: List<*>,
    val status: Status,
) : IViewState {
    enum class Status { FOUND, EMPTY }
}
