package media.idn.live.presentation.room.streamer

import media.idn.live.presentation.topGifter.TopGifterDataView

/**
 * What the love letter form opened from the broadcast room reports to: the room ([fragment]),
 * its live ([target]) and the top gifter the letter goes to ([gifter]).
 */
class OpenLoveLetterFormListener(
    val fragment: LiveRoomStreamerFragment,
    val target: LiveRoomStreamerDataView,
    val gifter: TopGifterDataView.Gifter,
)
