package media.idn.core.presentation.widget.live.carousel

import media.idn.core.presentation.widget.live.carousel.streamer.LiveStreamerCarouselViewState

/**
 * Sets title, api and section position on a live carousel state (kind 0) or a streamer carousel state.
 */
class LiveCarouselSectionStateUpdate(
    val title: String?,
    val api: String?,
    val sectionPosition: Int,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Any non-zero kind expects a streamer state, and passing the other state type throws
     * ClassCastException.
     */
    override fun invoke(it: Any?): Any? = if (this.kind != 0) {
		(it as LiveStreamerCarouselViewState).copy(title = title, api = api, sectionPosition = sectionPosition)
	} else {
		(it as LiveCarouselViewState).copy(title = title, api = api, sectionPosition = sectionPosition)
	}
}
