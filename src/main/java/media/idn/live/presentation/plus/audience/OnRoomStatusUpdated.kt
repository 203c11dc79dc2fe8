/*
 * Handles a room going live: it refetches the room for its video state, marks the stored room
 * LIVE, plays the stream if there is a URL and sets the UI ready.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.flow.single
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.live.presentation.BaseLiveRoomAudienceEffect

internal suspend fun onRoomStatusUpdated(viewModel: LivePlusRoomAudienceViewModel) {
    // single() throws if the flow emits no value or more than one.
    val videoStateResult = viewModel.repositories.liveRoom.getRoom(viewModel.roomSlug, null).single()
    val videoState = if (videoStateResult is Result.Success) {
        videoStateResult.data.videoState
    } else {
        viewModel.state().room?.videoState
    }

    // If state holds no room, nothing plays and the stored room stays null.
    val updateRoom = viewModel.state().room?.copy(status = LiveRoomStatus.LIVE, videoState = videoState)
    updateRoom?.playbackUrl?.let {
        viewModel.sendEffect(BaseLiveRoomAudienceEffect.PlayVideo(it))
    }
    viewModel.updateState {
        it.copy(
            room = updateRoom,
            status = LivePlusRoomAudienceDataView.UIState.Status.Ready
        )
    }
}
