/*
 * Requests the gold history screen handles: load with the current filters, change the time range
 * or the kinds, or clear both; each of them triggers a load.
 */
package media.idn.profile.presentation.gold.history

import media.idn.core.base.IIntent
import media.idn.profile.presentation.gold.history.filter.GoldHistoryDateDataView
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeDataView

sealed class GoldHistoryIntent : IIntent {
    data object LoadHistories : GoldHistoryIntent()

    data class FilterByDate(val date: GoldHistoryDateDataView) : GoldHistoryIntent()

    data class FilterByTypes(val types: List<GoldHistoryTypeDataView>) : GoldHistoryIntent()

    data object ResetFilters : GoldHistoryIntent()
}
