/*
 * Shows a fetched room to the viewer: it plays the stream, stores the room as ready, prepares the
 * room view, applies any landscape auto-clear timer and joins. It then logs a watch event to
 * Firebase and the app's own analytics, plus a Firebase mute or pause event when the video state
 * calls for one.
 */
package media.idn.live.presentation.plus.audience

import media.idn.core.framework.tracker.idnAnalytics.trackIdnAnalyticsEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.live.LiveRoom
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

internal suspend fun processWatchLiveRoom(
    viewModel: LivePlusRoomAudienceViewModel,
    room: LiveRoomAudienceDataView.Room
) {
    with(viewModel) {
        room.playbackUrl?.let {
            sendEffect(BaseLiveRoomAudienceEffect.PlayVideo(it))
        }
        // The mute and pause events below take the room from state(), not from the room argument.
        updateState {
            it.copy(
                room = room,
                status = LivePlusRoomAudienceDataView.UIState.Status.Ready
            )
        }
        sendEffect(BaseLiveRoomAudienceEffect.PrepareRoom)
        // The timer comes from current state and is sent as a Long. A null timer sends nothing.
        state().landscapeAutoClearTimer?.let {
            sendEffect(BaseLiveRoomAudienceEffect.SetLandscapeAutoClearTimer(it.toLong()))
        }
        joinRoom(room)
        // position is read from the view model through with(viewModel).
        room.let {
            val event = LiveRoomAudienceTracker.WatchLive(
                room = it,
                position = position
            )
            IDNFirebaseAnalytics.trackEvent(event)
            trackIdnAnalyticsEvent(event)
            when (it.videoState) {
                LiveRoom.VideoState.MUTED_AUDIO -> {
                    state().room?.let { roomData ->
                        val muteLiveEvent = LiveRoomAudienceTracker.ViewMuteLive(
                            room = roomData,
                            roomMode = state().roomMode
                        )
                        IDNFirebaseAnalytics.trackEvent(muteLiveEvent)
                    }
                }
                LiveRoom.VideoState.PAUSED_VIDEO -> {
                    state().room?.let { roomData ->
                        val pauseLiveEvent = LiveRoomAudienceTracker.ViewPauseLive(
                            roomData,
                            state().roomMode
                        )
                        IDNFirebaseAnalytics.trackEvent(pauseLiveEvent)
                    }
                }
                else -> {}
            }
        }
    }
}
