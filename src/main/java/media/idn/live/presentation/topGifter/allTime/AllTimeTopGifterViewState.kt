/*
 * Screen state for the all-time ranking: the mapped gifter list, which stays null until a
 * successful load, plus a Loading, Idle, Empty or Error status.
 */
package media.idn.live.presentation.topGifter.allTime

import media.idn.core.base.IViewState
import media.idn.live.presentation.topGifter.TopGifterDataView

data class AllTimeTopGifterViewState(
    val gifterRanks: List<TopGifterDataView.Gifter>? = null,
    val status: Status = Status.Idle,
) : IViewState {
    sealed class Status {
        object Loading : Status()
        object Idle : Status()
        data class Empty(val title: String? = null, val message: String? = null): Status()
        data class Error(val title: String? = null, val message: String? = null): Status()
    }
}
