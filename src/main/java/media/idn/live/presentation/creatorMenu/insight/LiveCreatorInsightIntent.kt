package media.idn.live.presentation.creatorMenu.insight

import media.idn.core.base.IIntent
import media.idn.live.presentation.creatorMenu.filter.HistoryFilterDataView

sealed class LiveCreatorInsightIntent : IIntent {
    /** Loads the insight of the period [filter] covers. */
    data class GetInsightData(val filter: HistoryFilterDataView) : LiveCreatorInsightIntent()
}
