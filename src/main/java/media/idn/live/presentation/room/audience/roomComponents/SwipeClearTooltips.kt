package media.idn.live.presentation.room.audience.roomComponents

import media.idn.core.presentation.widget.IDNTooltip
import media.idn.live.R
import media.idn.live.databinding.ViewLiveRoomAudiencePortraitComponentsBinding
import media.idn.live.presentation.room.showTooltipBriefly

/** Tells the viewer for a few seconds that a swipe clears the room's screen. */
fun ViewLiveRoomAudiencePortraitComponentsBinding.showSwipeClearTooltips() = with(tooltipTopLeft) {
    setStatus(IDNTooltip.Status.INFO)
    setMessage(context.getString(R.string.live_room_swipe_clear_tooltip))
    showTooltipBriefly()
}
