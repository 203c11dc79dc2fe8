package media.idn.live.presentation.topGifter

import media.idn.core.base.IViewState
import media.idn.domain.model.Result

/** A room's gifter ranking ([topRanks], highest first) and, for a signed-in viewer, their own rank. */
data class TopGifterViewState(
    val topRanks: List<TopGifterDataView.Gifter>? = null,
    val topStatus: Status,
    val myRank: MyRankViewState? = null,
    val errorMessage: String? = null,
) : IViewState {

    sealed class Status {
        object Idle : Status()
        object Loading : Status()
        object Empty : Status()
        object Error : Status()
    }

    fun updateTopStatus(status: () -> Status): TopGifterViewState = copy(topStatus = status())

    /** The ranking failed to load: only the status and its message change. */
    fun updateError(error: Result.Error): TopGifterViewState =
        copy(topStatus = Status.Error, errorMessage = error.message)
}
