package media.idn.live.presentation.room.audience

import media.idn.live.presentation.BaseLiveRoomAudienceEffect

sealed class LiveRoomAudienceEffect : BaseLiveRoomAudienceEffect() {
    /**
     * A single instance, so every emission of it compares equal.
     */
    data object ShowSwipeDownTooltips : LiveRoomAudienceEffect()

    /** The ticket page of a Plus room the viewer has no ticket for. */
    data class OpenPlusPreview(val slug: String) : LiveRoomAudienceEffect()
}
