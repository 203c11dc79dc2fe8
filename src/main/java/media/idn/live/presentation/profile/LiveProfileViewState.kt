package media.idn.live.presentation.profile

import media.idn.core.base.IViewState
import media.idn.core.presentation.widget.live.LiveCardDataView

/** A profile's live rooms; on the signed-in streamer's own profile also the scheduled rooms. */
data class LiveProfileViewState(
    val status: LiveProfileStateStatus,
    val roomCards: List<LiveCardDataView.Room> = emptyList(),
    val scheduledRooms: LiveProfileDataView.ScheduledLiveRooms? = null,
) : IViewState
