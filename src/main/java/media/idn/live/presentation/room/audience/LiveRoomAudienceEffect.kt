package media.idn.live.presentation.room.audience

import media.idn.live.presentation.BaseLiveRoomAudienceEffect

sealed class LiveRoomAudienceEffect : BaseLiveRoomAudienceEffect() {
    /**
     * A single instance, so every emission of it compares equal.
     */
    data object ShowSwipeDownTooltips : LiveRoomAudienceEffect()
}
