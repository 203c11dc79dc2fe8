/*
 * Declares the actions the overview container can receive: loading its data, moving within or
 * between pages, jumping to the last page, pausing, resuming and ending.
 */
package media.idn.overview.presentation.container

import media.idn.core.base.IIntent

sealed class OverviewIntent : IIntent {
    data object GetOverviewData : OverviewIntent()

    data object FastForward : OverviewIntent()
    data object Rewind : OverviewIntent()

    data object Next : OverviewIntent()
    data object Previous : OverviewIntent()

    data object SkipToLast : OverviewIntent()

    data object PauseOverview : OverviewIntent()
    data object ResumeOverview : OverviewIntent()

    data object EndOverview : OverviewIntent()
}
