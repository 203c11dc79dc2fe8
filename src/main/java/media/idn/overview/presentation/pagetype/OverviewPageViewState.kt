/*
 * Holds the page's display state, an optional param and data, starting Idle with both values null.
 */
package media.idn.overview.presentation.pagetype

import media.idn.core.base.IViewState

internal data class OverviewPageViewState(
	val stateView: OverviewPageStateView = OverviewPageStateView.Idle,
	val param: Int? = null,
	val data: String? = null
) : IViewState
