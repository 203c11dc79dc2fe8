package media.idn.live.presentation.room.streamer.waiting

import media.idn.core.presentation.widget.IDNTooltip
import media.idn.live.R
import media.idn.live.presentation.widget.entity.LiveEntityView

// index 0: copy callback, any other index: reset callback
@Suppress("FunctionName")
internal fun LiveStreamerWaitingRoomSnackBarCallback(
    fragment: LiveStreamerWaitingRoomFragment,
    entityView: LiveEntityView,
    index: Int,
): (String) -> Unit {
    // The string handed to either callback is ignored; only the success message differs. The
    // confirmation shows in the room's tooltip.
    return when (index) {
        0 -> {
            { _ ->
                fragment.showTooltip(
                    IDNTooltip.Status.SUCCESS,
                    entityView.context.getString(R.string.idn_media_live_entity_copy_url_successful),
                )
            }
        }

        else -> {
            { _ ->
                fragment.showTooltip(
                    IDNTooltip.Status.SUCCESS,
                    entityView.context.getString(R.string.idn_media_live_entity_reset_url_successful),
                )
            }
        }
    }
}
