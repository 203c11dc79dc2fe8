/*
 * Sealed set of actions the live carousel accepts: resume, retry, two ways to set up a section,
 * and clicks on a room, the see-more item or follow. Both setup intents carry a title and section
 * position; InitUrl gives an API address, InitItems ready-made items.
 */
package media.idn.core.presentation.widget.live.carousel

import media.idn.core.base.IIntent

sealed class LiveCarouselIntent : IIntent {

    data object OnResume : LiveCarouselIntent()

    data object ClickRetry : LiveCarouselIntent()

    data class InitUrl(
        val title: String,
        val api: String,
        val sectionPosition: Int,
    ) : LiveCarouselIntent()

    data class InitItems(
        val title: String,
        val items: List<LiveCarouselDataView.Item>,
        val sectionPosition: Int,
    ) : LiveCarouselIntent()

    /**
     * Room and follow clicks carry the streamer together with its position.
     */
    data class ClickRoom(
        val item: LiveCarouselDataView.Streamer,
        val position: Int,
    ) : LiveCarouselIntent()

    data class ClickSeeMore(
        val item: LiveCarouselDataView.SeeMore,
    ) : LiveCarouselIntent()

    data class ClickFollow(
        val item: LiveCarouselDataView.Streamer,
        val position: Int,
    ) : LiveCarouselIntent()
}
