/*
 * Pairs a captured payload with an index to build single-argument callbacks. Some act on views:
 * they set a snackbar title, replace the frame layout's content or dismiss a sheet. The rest take
 * a LiveRoomStreamerViewState and return a copy that carries the payload. Examples are a new
 * streamer marked live, a filter, access from events, statistics, gifts or a successful result's
 * data.
 */
package media.idn.live.presentation.room.streamer

import android.view.View
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveGlobalMutedEvent
import media.idn.domain.model.live.LiveRoleAccessEvent
import media.idn.live.databinding.FragmentLiveRoomStreamerBinding
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.util.deepar.DeepARFilter

class LiveRoomStreamerStateUpdater(
    val payload: Any,
    val index: Int,
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when(index) {
            0 -> {
                payload as String?
                val snackBar = value as IDNSnackBar
                // A null or blank payload keeps the snackbar's existing title; the margin reset
                // and the icon run either way.
                if (!(payload.isNullOrBlank())) {
                    snackBar.setTitle(payload)
                }
                snackBar.resetBottomMargin()
                snackBar.showIcon()
            }
            1 -> {
                val binding = payload as FragmentLiveRoomStreamerBinding
                val view = value as View
                with(binding) {
                    // Clearing first leaves the view just passed in as the frame layout's only
                    // child.
                    frameLayout.removeAllViews()
                    frameLayout.addView(view)
                }
            }
            2 -> {
                val sheet = payload as IDNBottomSheet
                value as IDNBottomSheet
                // The sheet passed to invoke is only cast; the captured sheet is the one
                // dismissed, and only while it is showing.
                if (sheet.isShowing) {
                    sheet.dismissSheet()
                }
                Unit
            }
            3 -> {
                payload as LiveRoomStreamerDataView
                val state = value as LiveRoomStreamerViewState
                // Going live also clears reconnectingStartTime, so the mapper's index 6 is what
                // stamps a new one on a later reconnect.
                state.copy(streamer = payload, reconnectingStartTime = null, status = LiveRoomStreamerViewState.Status.Live)
            }
            4 -> {
                payload as DeepARFilter
                val state = value as LiveRoomStreamerViewState
                state.copy(filter = payload)
            }
            5 -> {
                payload as LiveGlobalMutedEvent
                val state = value as LiveRoomStreamerViewState
                state.copy(access = payload.access)
            }
            6 -> {
                payload as LiveRoleAccessEvent
                val state = value as LiveRoomStreamerViewState
                state.copy(access = payload.access)
            }
            7 -> {
                payload as LiveRoomStreamerStatisticDataView
                val state = value as LiveRoomStreamerViewState
                val streamer = state.streamer
                // Statistics attach only to an existing streamer; with none, the copy keeps
                // streamer null and the statistics are dropped.
                if (streamer != null) {
                    state.copy(streamer = streamer.copy(statistic = payload))
                } else {
                    state.copy(streamer = null)
                }
            }
            8 -> {
                payload as List<LiveRoomGiftDataView>
                val state = value as LiveRoomStreamerViewState
                state.copy(gifts = payload)
            }
            else -> {
                // Only a Result.Success payload whose data is a list gets through these casts;
                // anything else throws.
                val data = payload as Result.Success<*>
                val state = value as LiveRoomStreamerViewState
                state.copy(access = data.data as List<*>)
            }
        }
    }
}
