/*
 * Bundles four callbacks behind one function type, with kind deciding how payload and extra are
 * cast and used. Kind 0 watches live events, kind 1 configures a sheet button, and kind 2 and the
 * rest reduce a view state into a copy. Wrong argument types fail with ClassCastException on
 * invoke.
 */
package media.idn.live.presentation.plus

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveStatusEvent

// Single-argument callbacks of the Plus preview view model and fragment, chosen by kind.
class PreviewStateFunction(
    private val kind: Int,
    private val payload: Any?,
    private val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes kind to 3, so the else branch runs, with the quota as payload and the room as extra.
     */
    constructor(room: LivePlusPreviewDataView.Room, ticketQuota: Int?) : this(3, ticketQuota, room)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = payload as LivePlusPreviewViewModel
            val room = extra as LivePlusPreviewDataView.Room
            val event = p1 as ILiveEvent
            // Once the room goes live, hand it back to the view model
            if (event is LiveStatusEvent && event.status == LiveStatusEvent.Status.LIVE) {
                // Launching in viewModelScope cancels the notification if the view model is
                // cleared first.
                viewModel.viewModelScope.launch {
                    viewModel.notifyWhenRoomIsLive(room)
                }
            }
            Unit
        }

        1 -> {
            val actionId = payload as String
            val fragment = extra as IDNBottomSheet
            val builder = p1 as IDNBottomSheet.SingleButtonBuilder
            builder.setButton(
                text = actionId,
                onClick = { LivePlusPreviewSwitchFunction(fragment, 1)(it) },
            )
            Unit
        }

        2 -> {
            val status = payload as LivePlusPreviewViewState.Status
            val room = extra as LivePlusPreviewDataView.Room
            (p1 as LivePlusPreviewViewState).copy(status = status, room = room)
        }

        else -> {
            val room = extra as LivePlusPreviewDataView.Room
            val ticketQuota = payload as Int?
            (p1 as LivePlusPreviewViewState).copy(
                status = LivePlusPreviewViewState.Status.TicketSoldOut,
                room = room,
                ticketQuota = ticketQuota,
            )
        }
    }
}
