package media.idn.live.presentation.topGifter.streamer

import media.idn.core.base.IIntent
import media.idn.live.presentation.topGifter.TopGifterDataView

sealed class StreamerTopGifterIntent : IIntent {
    data object LoadTopGifters : StreamerTopGifterIntent()

    /** The love button of a gifter on the podium. */
    data class ClickLove(val gifterName: TopGifterDataView.Gifter) : StreamerTopGifterIntent()
}
