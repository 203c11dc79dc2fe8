/*
 * Copies OverviewViewState with a Previous state view for mode 0 or Next for any other mode,
 * recording pageIndex as previousPage and pageCount as currentPage.
 */
package media.idn.overview.presentation.container

class PageStateUpdater(
	private val pageIndex: Int,
	private val pageCount: Int,
	private val mode: Int
) : (OverviewViewState) -> OverviewViewState {
	override fun invoke(state: OverviewViewState) = when (mode) {
		// 0 moves back, any other mode moves forward
		0 -> state.copy(
			stateView = OverviewStateView.Previous,
			previousPage = pageIndex,
			currentPage = pageCount
		)
		else -> state.copy(
			stateView = OverviewStateView.Next,
			previousPage = pageIndex,
			currentPage = pageCount
		)
	}
}
