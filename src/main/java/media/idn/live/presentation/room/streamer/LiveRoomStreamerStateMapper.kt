/*
 * Provides index-selected single-argument functions. Most return a copy of
 * LiveRoomStreamerViewState with one field changed: the pinned chat cleared, or status set to
 * connecting, room-ended, network-issue reconnecting, reconnecting or reconnect-failed. Index 0
 * installs a button handler that ignores both arguments, and index 1 shows a snackbar's icon.
 */
package media.idn.live.presentation.room.streamer

import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetListenerBuilder

class LiveRoomStreamerStateMapper(
    val index: Int,
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when(index) {
            0 -> {
                val builder = value as IDNBottomSheetListenerBuilder
                builder.buttonClickHandler = { _, _ -> }
                Unit
            }
            1 -> {
                val snackBar = value as IDNSnackBar
                snackBar.showIcon()
            }
            2 -> {
                val state = value as LiveRoomStreamerViewState
                state.copy(pinnedChat = null)
            }
            3 -> {
                val state = value as LiveRoomStreamerViewState
                state.copy(status = LiveRoomStreamerViewState.Status.Connecting)
            }
            4 -> {
                val state = value as LiveRoomStreamerViewState
                state.copy(status = LiveRoomStreamerViewState.Status.RoomEnded)
            }
            5 -> {
                val state = value as LiveRoomStreamerViewState
                state.copy(status = LiveRoomStreamerViewState.Status.ReconnectingNetworkIssue)
            }
            6 -> {
                // Only index 6 stamps the reconnect start time; index 7 sets Reconnecting but
                // keeps any earlier stamp, so repeating it leaves the timer's start unchanged.
                val startTime = System.currentTimeMillis()
                val state = value as LiveRoomStreamerViewState
                state.copy(reconnectingStartTime = startTime, status = LiveRoomStreamerViewState.Status.Reconnecting)
            }
            7 -> {
                val state = value as LiveRoomStreamerViewState
                state.copy(status = LiveRoomStreamerViewState.Status.Reconnecting)
            }
            8 -> {
                val state = value as LiveRoomStreamerViewState
                state.copy(status = LiveRoomStreamerViewState.Status.ReconnectingFailed)
            }
            else -> {
                // Index 9 and above clear the pinned chat, the same as index 2.
                val state = value as LiveRoomStreamerViewState
                state.copy(pinnedChat = null)
            }
        }
    }
}
