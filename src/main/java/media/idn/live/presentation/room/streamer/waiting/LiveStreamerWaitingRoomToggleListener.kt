/*
 * Makes a checked-change listener that forwards the switch's new checked value to the view model
 * as an intent, with the intent type chosen by index.
 */
package media.idn.live.presentation.room.streamer.waiting

import android.widget.CompoundButton

// index 0: OBS toggle, any other index: show-entity toggle
@Suppress("FunctionName")
internal fun LiveStreamerWaitingRoomToggleListener(
    fragment: LiveStreamerWaitingRoomFragment,
    index: Int,
): CompoundButton.OnCheckedChangeListener {
    return when (index) {
        0 -> {
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                fragment.viewModel.handleIntent(LiveStreamerWaitingRoomIntent.ToggleObs(isChecked))
            }
        }

        else -> {
            // The renderer passes index 1 here for the show-entity switch. Any non-zero index
            // lands in this branch.
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                fragment.viewModel.handleIntent(LiveStreamerWaitingRoomIntent.ToggleShowEntity(isChecked))
            }
        }
    }
}
