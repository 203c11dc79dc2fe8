/*
 * Actions the profile's live tab sends its view model: load a page of lives, own or another
 * user's; open a live or scheduled room; show, delete or share a scheduled room. Positions and
 * indexes are places in the shown lists.
 */
package media.idn.live.presentation.profile

import media.idn.core.base.IIntent
import media.idn.core.presentation.widget.live.LiveCardDataView

sealed class LiveProfileIntent : IIntent {
    /** The signed-in streamer's own lives and scheduled rooms. */
    data class MyLivestreams(val page: Int) : LiveProfileIntent()
    /** Another user's lives. */
    data class UserLivestream(val userId: String, val page: Int) : LiveProfileIntent()
    data class ChooseRoom(val room: LiveCardDataView.Room, val position: Int) : LiveProfileIntent()
    data class ChooseWaitingRoom(val dataView: LiveProfileDataView.ScheduledLiveRoom, val position: Int) : LiveProfileIntent()
    data class ShowScheduledRoomOption(val dataView: LiveProfileDataView.ScheduledLiveRoom, val indexToDelete: Int) : LiveProfileIntent()
    data class OnScheduleDeleteClicked(val dataView: LiveProfileDataView.ScheduledLiveRoom, val indexToDelete: Int) : LiveProfileIntent()
    data class DeleteScheduledLiveItem(val indexToDelete: Int) : LiveProfileIntent()
    data class OpenShareLiveScheduled(val dataView: LiveProfileDataView.ScheduledLiveRoom) : LiveProfileIntent()
}
