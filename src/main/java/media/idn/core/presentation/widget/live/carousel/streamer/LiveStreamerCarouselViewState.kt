package media.idn.core.presentation.widget.live.carousel.streamer

import media.idn.core.base.IViewState
import media.idn.core.presentation.widget.live.carousel.LiveCarouselDataView

/**
 * Holds what the streamer carousel renders: an optional title, api, section position, item list
 * and last clicked streamer position, plus a Status that starts as Loading until something
 * replaces it.
 */
data class LiveStreamerCarouselViewState(
    val title: String? = null,
    val api: String? = null,
    val sectionPosition: Int? = null,
    val items: List<LiveCarouselDataView.Item>? = null,
    val lastStreamerClickedPosition: Int? = null,
    val status: Status = Status.Loading
) : IViewState {
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data class Error(val message: String?, val isRetrying: Boolean = false) : Status()
        data object Empty : Status()
    }
}
