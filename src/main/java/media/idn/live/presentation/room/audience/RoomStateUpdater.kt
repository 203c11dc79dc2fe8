/*
 * Produces room state changes for the audience view model around one room fixed at construction.
 * Mode 0 reacts to a global mute event, updating state and showing the muted sheet for the
 * signed-in account; mode 1 and any other mode act as reducers that put the room and its rebuilt
 * room info into the state and mark it Ended or Activated.
 */
package media.idn.live.presentation.room.audience

import kotlin.jvm.functions.Function1
import media.idn.core.extension.toFormattedText
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveGlobalMutedEvent
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.BaseLiveRoomAudienceViewState

class RoomStateUpdater(
    private val viewModel: LiveRoomAudienceViewModel,
    private val room: LiveRoomAudienceDataView.Room,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val event = p1 as ILiveEvent
            val mutedEvent = event as? LiveGlobalMutedEvent
            // Events that are not a LiveGlobalMutedEvent, or whose roomId equals this room's id,
            // fall through and return Unit with no change.
            if (mutedEvent != null && room.roomId != mutedEvent.roomId) {
                val uuid = mutedEvent.user?.uuid
                // Only update the state when the muted user is the signed-in account
                if (uuid != null && AccountWrapper.isCurrentAccount(uuid)) {
                    // The state change is delegated to LiveEventStateUpdater, built with the muted
                    // event and mode 5.
                    viewModel.setState(LiveEventStateUpdater(mutedEvent, 5))
                }
                // The muted information sheet is shown when the event carries a message and the
                // muted user is the signed-in account.
                val message = mutedEvent.message
                if (message != null && uuid != null && AccountWrapper.isCurrentAccount(uuid)) {
                    viewModel.setEffect(
                        BaseLiveRoomAudienceEffect.ShowMutedInformationBottomSheet(
                            message.title,
                            message.message.toFormattedText()
                        )
                    )
                }
            }
            Unit
        }
        1 -> {
            val state = p1 as LiveRoomAudienceViewState
            // roomInfo is rebuilt from this room by createRoomInfo, so it follows the stored room
            // rather than the previous state's.
            state.copy(
                room = room,
                roomInfo = LiveRoomAudienceViewModel.createRoomInfo(room, viewModel),
                status = BaseLiveRoomAudienceViewState.Status.Ended
            )
        }
        else -> {
            val state = p1 as LiveRoomAudienceViewState
            state.copy(
                room = room,
                roomInfo = LiveRoomAudienceViewModel.createRoomInfo(room, viewModel),
                status = BaseLiveRoomAudienceViewState.Status.Activated
            )
        }
    }
}
