package media.idn.live.presentation

import media.idn.core.base.IViewState

/**
 * What the free and the Plus audience rooms' states share: the room's status and the chat's.
 */
abstract class BaseLiveRoomAudienceViewState : IViewState {

    sealed class Status {
        data object Loading : Status()

        /** The room is the one in front: its components show and its sound plays. */
        data object Activated : Status()

        /** The room is loaded but another is in front: its components hide and it is muted. */
        data object Deactivated : Status()

        data object Ended : Status()
    }

    sealed class ChatStatus {
        data object Idle : ChatStatus()

        data object Disconnected : ChatStatus()
    }
}
