package media.idn.live.presentation.room.streamer

import media.idn.core.base.IViewState
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.live.presentation.room.LiveRoomPinnedChatDataView
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.util.deepar.DeepARFilter

/**
 * The broadcast room: where the broadcast stands ([status]), the room once loaded ([data]), when
 * the running reconnect began, the streamer's role accesses from going live, the camera effect,
 * whether the room's chat is joined, the chat pinned in it, the top gifter button's config and the
 * room's settings (null or empty: no settings button).
 */
data class LiveRoomStreamerViewState(
    val status: Status = Status.Idle,
    val data: LiveRoomStreamerDataView? = null,
    val reconnectingStartTime: Long? = null,
    val roleAccesses: List<LiveRoleAccess> = emptyList(),
    val filter: DeepARFilter? = null,
    val isChatConnected: Boolean = false,
    val pinnedChat: LiveRoomPinnedChatDataView? = null,
    val topGifterConfig: LiveRoomStreamerDataView.TopGifterConfig? = null,
    val settings: List<LiveRoomSettingDataView>? = null,
) : IViewState {

    sealed class Status {
        /** Nothing asked yet, or a call failed. */
        data object Idle : Status()

        /** The room and its ingest endpoint are being loaded. */
        data object Connecting : Status()

        /** Loaded: the camera broadcast is to start. */
        data object Connected : Status()

        /** An OBS room: OBS broadcasts, the app shows its preview. */
        data object OBSConnected : Status()

        /** The room is live. */
        data object Live : Status()

        /** The broadcast broke and is started again. */
        data object Reconnecting : Status()

        /** Reconnecting took too long: the streamer ends the live or tries again. */
        data object ReconnectingFailed : Status()

        /** The broadcast broke with no network. */
        data object ReconnectingNetworkIssue : Status()

        /** The live was ended. */
        data object RoomEnded : Status()
    }
}
