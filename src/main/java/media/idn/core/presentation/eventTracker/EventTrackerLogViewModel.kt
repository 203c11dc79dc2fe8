package media.idn.core.presentation.eventTracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import media.idn.core.eventTracker.EventTrackerLog

/** The events tracked in this run, newest first, narrowed by a search on their names. */
class EventTrackerLogViewModel : ViewModel() {

    /** A copy of the log taken now; the log itself keeps growing. */
    val logs: List<EventTrackerLog.Data>
        get() = synchronized(EventTrackerLog.logs) { EventTrackerLog.logs.toList() }

    private val _viewState = MutableLiveData<EventTrackerLogViewState>()
    val viewState: LiveData<EventTrackerLogViewState> = _viewState

    fun search(tag: CharSequence) {
        val found = logs.filter { it.eventName.contains(tag.trim(), ignoreCase = true) }
        val status = if (found.isEmpty()) EventTrackerLogViewState.Status.EMPTY else EventTrackerLogViewState.Status.FOUND
        _viewState.value = EventTrackerLogViewState(tag, found, status)
    }
}
