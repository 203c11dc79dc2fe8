package media.idn.live.presentation.creatorMenu.history

import media.idn.core.base.IViewState
import media.idn.live.presentation.creatorMenu.filter.HistoryFilterDataView

/** The creator's past lives in the period [filter] covers, newest first as the server gives them. */
data class LiveCreatorHistoryViewState(
    val status: LiveCreatorHistoryStateStatus,
    val filter: HistoryFilterDataView,
    val histories: List<LiveCreatorHistoryDataView> = emptyList(),
) : IViewState
