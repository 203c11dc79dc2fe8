package media.idn.live.presentation.room.audience.waiting

import media.idn.core.base.IIntent

/** What the viewer does in the waiting room of a scheduled live. */
sealed class LiveAudienceWaitingRoomIntent : IIntent {
    /** Loads the room (again), as on opening and when the room's feed reports a change. */
    data object CheckRoom : LiveAudienceWaitingRoomIntent()

    /** The countdown reached the schedule: the room is checked every minute until it starts. */
    data object ScheduleTimedOut : LiveAudienceWaitingRoomIntent()

    data class FollowAccount(val accountSlug: String) : LiveAudienceWaitingRoomIntent()
    data object AccountFollowedFromProfile : LiveAudienceWaitingRoomIntent()
    data object OpenStreamerProfile : LiveAudienceWaitingRoomIntent()
    data object Share : LiveAudienceWaitingRoomIntent()
    data object ToggleReminder : LiveAudienceWaitingRoomIntent()
}
