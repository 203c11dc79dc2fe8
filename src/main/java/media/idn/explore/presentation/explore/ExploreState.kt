package media.idn.explore.presentation.explore

import media.idn.core.base.IDataView
import media.idn.core.base.IViewState

/**
 * The explore tab: its sections ([widgets]: headline events, publishers, topics, tags, TrueID
 * banners), empty until the first load has arrived.
 */
data class ExploreState(
    val isLoading: Boolean = false,
    val widgets: List<IDataView> = emptyList()
) : IViewState
