/*
 * Lists the states the overview container reports to its view: idle and started, the outcome of
 * each navigation step, paused and resumed, the end of the overview, and Empty.
 */
package media.idn.overview.presentation.container

sealed class OverviewStateView {
    data object Idle : OverviewStateView()
    data object Started : OverviewStateView()

    data object Skip : OverviewStateView()
    data object Next : OverviewStateView()
    data object Forward : OverviewStateView()
    data object Previous : OverviewStateView()
    data object Rewind : OverviewStateView()

    data object Paused : OverviewStateView()
    data object Resumed : OverviewStateView()

    data object End : OverviewStateView()
    data object Empty : OverviewStateView()
}
