package media.idn.profile.presentation.gold.history

import media.idn.core.base.IViewState
import media.idn.profile.presentation.gold.history.filter.GoldHistoryDateDataView
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeDataView

/**
 * The gold transactions shown and the filters they were read with: a time range and the kinds
 * (all kinds when empty).
 */
data class GoldHistoryViewState(
    val state: GoldHistoryStateStatus = GoldHistoryStateStatus.Loading,
    val allGoldTransactionList: List<GoldHistoryDataView>? = null,
    val filterByDataView: GoldHistoryDateDataView = GoldHistoryDateDataView(),
    val types: List<GoldHistoryTypeDataView> = emptyList(),
    val page: Int? = null,
) : IViewState
