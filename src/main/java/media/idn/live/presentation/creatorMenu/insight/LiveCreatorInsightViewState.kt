/*
 * Holds the insight screen's state: a status plus optional insight data and filter data.
 * withStatus swaps only the status and keeps both data fields.
 */
package media.idn.live.presentation.creatorMenu.insight

import media.idn.core.base.IViewState
import media.idn.live.presentation.creatorMenu.filter.HistoryFilterDataView

data class LiveCreatorInsightViewState(
    val stateStatus: Status,
    val dataView: LiveCreatorInsightDataView? = null,
    val filterData: HistoryFilterDataView? = null
) : IViewState{
    /**
     * Loading, success and idle are the only statuses; errors come through the effect handler
     * instead.
     */
    sealed class Status {
        data object Idle : Status()
        data object Loading: Status()
        data object GetInsightDataSuccess: Status()
    }
}

/**
 * Builds a new state with the given status and the current dataView and filterData. This gives the
 * same result as copy(stateStatus = status).
 */
fun LiveCreatorInsightViewState.withStatus(status: LiveCreatorInsightViewState.Status): LiveCreatorInsightViewState {
    return LiveCreatorInsightViewState(
        stateStatus = status,
        dataView = dataView,
        filterData = filterData
    )
}
