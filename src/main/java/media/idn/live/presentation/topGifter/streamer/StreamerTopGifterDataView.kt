package media.idn.live.presentation.topGifter.streamer

import media.idn.core.base.IDataView
import media.idn.live.presentation.topGifter.TopGifterDataView

class StreamerTopGifterDataView {

    /** A podium place, 1 to 3; gifter is null while nobody holds it. */
    data class Top3(
        val rank: Int,
        val gifter: TopGifterDataView.Gifter?,
    ) : IDataView
}
