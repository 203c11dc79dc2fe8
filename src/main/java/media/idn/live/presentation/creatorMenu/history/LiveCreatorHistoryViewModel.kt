/*
 * Loads the creator's past lives for one period and reflects each attempt in the state. A load
 * first marks Loading and stores the filter. It then fetches page 1 on the io dispatcher and ends
 * in Idle, Empty or Error. A newer load cancels the running one, and init loads the period from
 * today().
 */
package media.idn.live.presentation.creatorMenu.history

import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.single
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.repository.user.IUserRepository
import media.idn.live.presentation.creatorMenu.filter.HistoryFilterDataView
import media.idn.live.presentation.creatorMenu.filter.HistoryFilterType

/** The creator's past lives over a period: today from midnight until now at first, as the insight. */
class LiveCreatorHistoryViewModel(
    private val userRepository: IUserRepository,
) : MviViewModel<LiveCreatorHistoryIntent, LiveCreatorHistoryViewState, LiveCreatorHistoryEffect>(
    LiveCreatorHistoryViewState(
        status = LiveCreatorHistoryStateStatus.Idle,
        filter = today(),
    )
) {

    /**
     * Holds the running load so that the next load can cancel it.
     */
    private var loadJob: Job? = null

    init {
        handleIntent(LiveCreatorHistoryIntent.LoadHistory)
    }

    override fun handleIntent(intent: LiveCreatorHistoryIntent) {
        super.handleIntent(intent)
        when (intent) {
            // Reloads the period already in the state, as the retry button does.
            LiveCreatorHistoryIntent.LoadHistory -> load(currentState.filter)
            is LiveCreatorHistoryIntent.ChangeFilterData -> load(intent.filter)
            is LiveCreatorHistoryIntent.ClickHistory -> sendEffect(LiveCreatorHistoryEffect.OpenSummary(intent.history.slug))
        }
    }

    private fun load(filter: HistoryFilterDataView) {
        // The filter is stored before fetching, so a later LoadHistory reuses the new period even
        // if this load fails.
        setState { copy(status = LiveCreatorHistoryStateStatus.Loading, filter = filter) }
        loadJob?.cancel()
        loadJob = viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            // Fetches page 1 only. single() expects the flow to emit exactly one result and throws
            // otherwise.
            when (val result = userRepository.getLivestreamHistory(1, filter.startDateInSeconds, filter.endDateInSeconds).single()) {
                is Result.Success -> {
                    val histories = result.data.map {
                        LiveCreatorHistoryDataView(it.slug, it.title, it.liveAt, it.category.name)
                    }
                    setState {
                        // An empty list becomes Empty, so the page shows its empty message instead
                        // of the list.
                        copy(
                            histories = histories,
                            status = if (histories.isEmpty()) LiveCreatorHistoryStateStatus.Empty else LiveCreatorHistoryStateStatus.Idle,
                        )
                    }
                }

                is Result.Error -> setState { copy(status = LiveCreatorHistoryStateStatus.Error(result.message)) }
            }
        }
    }

    private companion object {
        fun today(): HistoryFilterDataView {
            val now = Calendar.getInstance()
            val end = now.timeInMillis / 1000
            // end is taken before the fields are reset. Example: at 14:30:05.250 the end is that
            // second and the start is the preceding midnight. MILLISECOND is left set, but the
            // division by 1000 drops it.
            now.set(Calendar.HOUR_OF_DAY, 0)
            now.set(Calendar.MINUTE, 0)
            now.set(Calendar.SECOND, 0)
            return HistoryFilterDataView(now.timeInMillis / 1000, end, HistoryFilterType.FILTER_TODAY)
        }
    }
}
