package media.idn.live.presentation.room.streamer.waiting

import media.idn.core.base.IIntent

/** What the streamer does in the waiting room of a scheduled live. */
sealed class LiveStreamerWaitingRoomIntent : IIntent {
    /** Shows the OBS ingest panel instead of the camera; going live then waits for OBS. */
    data class ToggleShowEntity(val showEntity: Boolean) : LiveStreamerWaitingRoomIntent()

    /** The room's OBS flag alone, as the OBS switch sets it. */
    data class ToggleObs(val isEnabled: Boolean) : LiveStreamerWaitingRoomIntent()

    /** The OBS panel's connection check came back. */
    data class UpdateObsStatus(val isConnected: Boolean) : LiveStreamerWaitingRoomIntent()

    data object GoLive : LiveStreamerWaitingRoomIntent()
    data object Exit : LiveStreamerWaitingRoomIntent()
    data object ClickShare : LiveStreamerWaitingRoomIntent()
    data object OpenGuidelineUrl : LiveStreamerWaitingRoomIntent()
    data object OpenTalkToUs : LiveStreamerWaitingRoomIntent()
}
