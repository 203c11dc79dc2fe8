/*
 * Immutable screen state for the streamer top gifter list: podium slots and remaining ranks, both
 * defaulting to null, plus the love button switch and a load status.
 */
package media.idn.live.presentation.topGifter.streamer

import media.idn.core.base.IViewState
import media.idn.live.presentation.topGifter.TopGifterDataView

data class StreamerTopGifterViewState(
    val top3: List<StreamerTopGifterDataView.Top3>? = null,
    val regularRanks: List<TopGifterDataView.Gifter>? = null,
    val isLoveButtonEnabled: Boolean,
    val status: Status,
) : IViewState {
    sealed class Status {
        object Idle : Status()
        object Loading : Status()
        object Error : Status()
        object Empty : Status()
    }
}
