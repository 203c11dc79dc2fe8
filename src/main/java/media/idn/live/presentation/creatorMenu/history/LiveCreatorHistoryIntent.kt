package media.idn.live.presentation.creatorMenu.history

import media.idn.core.base.IIntent
import media.idn.live.presentation.creatorMenu.filter.HistoryFilterDataView

sealed class LiveCreatorHistoryIntent : IIntent {
    /** Loads the history of the period the state holds again. */
    data object LoadHistory : LiveCreatorHistoryIntent()

    /** Loads the history of another period. */
    data class ChangeFilterData(val filter: HistoryFilterDataView) : LiveCreatorHistoryIntent()

    /** Opens the summary of a past live. */
    data class ClickHistory(val history: LiveCreatorHistoryDataView) : LiveCreatorHistoryIntent()
}
