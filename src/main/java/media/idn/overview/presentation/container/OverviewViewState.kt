/*
 * Immutable screen state that starts Idle and holds the current stage, optional content data, and
 * the previous and current page indices.
 */
package media.idn.overview.presentation.container

import media.idn.core.base.IViewState
import media.idn.overview.presentation.OverviewDataView

data class OverviewViewState(
    val stateView: OverviewStateView = OverviewStateView.Idle,
    val dataView: OverviewDataView? = null,
    val previousPage: Int,
    val currentPage: Int,
) : IViewState
