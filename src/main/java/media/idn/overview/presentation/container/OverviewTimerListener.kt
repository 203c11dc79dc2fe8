/*
 * Turns timer bar events into view model intents. A finished timer advances unless the current
 * page has content. The last timer advances unless already on the last page. A cancel steps back
 * unless on page 0.
 */
package media.idn.overview.presentation.container

class OverviewTimerListener(private val fragment: OverviewContainerFragment) : TimerBarListener {
    override fun onTimerEnd() {
        with(fragment.viewModel) {
            if (hasCurrentContent()) return
            dispatch(OverviewIntent.Next)
        }
    }

    override fun onLastTimerEnd() {
        with(fragment.viewModel) {
            if (state.currentPage == lastIndex) return
            dispatch(OverviewIntent.Next)
        }
    }

    override fun onTimerCancel() {
        with(fragment.viewModel) {
            if (state.currentPage == 0) return
            dispatch(OverviewIntent.Previous)
        }
    }
}
