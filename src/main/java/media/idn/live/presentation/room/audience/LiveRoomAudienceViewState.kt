package media.idn.live.presentation.room.audience

import media.idn.domain.model.live.LiveRoleAccess
import media.idn.live.presentation.BaseLiveRoomAudienceViewState

data class LiveRoomAudienceViewState(
    val room: LiveRoomAudienceDataView.Room? = null,
    val roomMode: LiveRoomMode = LiveRoomMode.PORTRAIT,
    val status: Status = Status.Loading,
    val chatStatus: ChatStatus = ChatStatus.Idle,
    /** The viewer's roles in the room (moderator, muted), as the join answers them. */
    val roleAccess: List<LiveRoleAccess> = emptyList(),
    /** The top gifter button's label and icon; no button without it. */
    val topGifterConfig: LiveRoomAudienceDataView.TopGifterConfig? = null,
) : BaseLiveRoomAudienceViewState()
