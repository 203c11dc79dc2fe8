package media.idn.live.presentation.room.streamer.waiting

import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.live.R
import media.idn.live.presentation.room.audience.waiting.ViewStateTransform
import media.idn.live.presentation.widget.entity.LiveEntityView

// index 0: copy callback, any other index: reset callback
@Suppress("FunctionName")
internal fun LiveStreamerWaitingRoomSnackBarCallback(
    fragment: LiveStreamerWaitingRoomFragment,
    entityView: LiveEntityView,
    index: Int,
): (String) -> Unit {
    // The string handed to either callback is ignored. Only the success message and transform
    // argument differ. The renderer passes 0 for copy and 1 for reset, and both snackbars anchor
    // to the entity view's root view.
    return when (index) {
        0 -> {
            { _ ->
                IDNSnackBar
                    .makeSuccessWithDefaults(
                        entityView.rootView,
                        fragment.getString(R.string.idn_media_live_entity_copy_url_successful),
                        ViewStateTransform(4)
                    )
                    .show()
            }
        }

        else -> {
            { _ ->
                IDNSnackBar
                    .makeSuccessWithDefaults(
                        entityView.rootView,
                        fragment.getString(R.string.idn_media_live_entity_reset_url_successful),
                        ViewStateTransform(3)
                    )
                    .show()
            }
        }
    }
}
