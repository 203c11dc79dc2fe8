/*
 * The page's load states: idle, animation loaded or animation failed.
 */
package media.idn.overview.presentation.pagetype

sealed class OverviewPageStateView {
	data object Idle : OverviewPageStateView()
	data object AnimLoaded : OverviewPageStateView()
	data object AnimFailed : OverviewPageStateView()
}
