/*
 * Holds the top-gifter section state as one sealed Status, which starts at Idle; only Success
 * carries data.
 */
package media.idn.live.presentation.summary.view

import media.idn.core.base.IDataView
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterDataView

data class LiveSummaryTopGifterSectionDataView(
    val status: Status = Status.Idle,
) : IDataView {
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        /**
         * Both lists default to null, so Success() alone is valid and each list needs its own null
         * check.
         */
        data class Success(
            val top3: List<StreamerTopGifterDataView.Top3>? = null,
            val regular: List<TopGifterDataView.Gifter>? = null,
        ) : Status()
        data object Error : Status()
        data object Empty : Status()
    }
}
