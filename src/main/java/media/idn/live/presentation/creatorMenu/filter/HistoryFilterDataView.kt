package media.idn.live.presentation.creatorMenu.filter

import media.idn.core.base.IDataView

/** A period of the creator's history or insight: its bounds in epoch seconds and how it was picked. */
data class HistoryFilterDataView(
    val startDateInSeconds: Long,
    val endDateInSeconds: Long,
    val filterType: HistoryFilterType,
) : IDataView
