/*
 * Defines the inputs the streamer carousel accepts as IIntent subtypes. It can start from an API
 * or from ready items, each with a title and section position. Other inputs are clicks on a
 * streamer or its follow button carrying the item's position, plus resume and retry.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import media.idn.core.base.IIntent
import media.idn.core.presentation.widget.live.carousel.LiveCarouselDataView

sealed class LiveStreamerCarouselIntent : IIntent {

    data class InitUrl(val title: String, val api: String, val sectionPosition: Int) :
        LiveStreamerCarouselIntent()

    data class InitItems(val title: String, val items: List<LiveCarouselDataView.Item>, val sectionPosition: Int) :
        LiveStreamerCarouselIntent()

    data class ClickFollow(val item: LiveCarouselDataView.Streamer, val position: Int) :
        LiveStreamerCarouselIntent()

    data class ClickStreamer(val item: LiveCarouselDataView.Streamer, val position: Int) :
        LiveStreamerCarouselIntent()

    data object OnResume : LiveStreamerCarouselIntent()

    data object ClickRetry : LiveStreamerCarouselIntent()
}
