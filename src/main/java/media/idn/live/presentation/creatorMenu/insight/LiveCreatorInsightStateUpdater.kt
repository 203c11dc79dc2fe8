package media.idn.live.presentation.creatorMenu.insight

import media.idn.live.presentation.creatorMenu.filter.HistoryFilterDataView

/** The changes the insight view model makes to its state. */
sealed class LiveCreatorInsightStateUpdater {

    abstract fun update(state: LiveCreatorInsightViewState): LiveCreatorInsightViewState

    class Loading : LiveCreatorInsightStateUpdater() {
        override fun update(state: LiveCreatorInsightViewState) =
            state.withStatus(LiveCreatorInsightViewState.Status.Loading)
    }

    /** The insight of [filter]'s period arrived. */
    class Success(
        private val data: LiveCreatorInsightDataView,
        private val filter: HistoryFilterDataView,
    ) : LiveCreatorInsightStateUpdater() {
        override fun update(state: LiveCreatorInsightViewState) = state.copy(
            stateStatus = LiveCreatorInsightViewState.Status.GetInsightDataSuccess,
            dataView = data,
            filterData = filter,
        )
    }

    /** Loading failed: the screen stops loading and keeps what it showed. */
    class Error : LiveCreatorInsightStateUpdater() {
        override fun update(state: LiveCreatorInsightViewState) =
            state.withStatus(LiveCreatorInsightViewState.Status.Idle)
    }
}
