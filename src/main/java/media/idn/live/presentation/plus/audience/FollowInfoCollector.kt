/*
 * Collects follow-status results for a room's streamer and, on each success, writes a copy of that
 * room with the streamer's follow flag refreshed into the view model's state; errors are ignored.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.flow.FlowCollector
import media.idn.domain.model.Result
import media.idn.domain.model.account.follow.AccountFollowCount
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

class FollowInfoCollector(private val room: LiveRoomAudienceDataView.Room, private val viewModel: LivePlusRoomAudienceViewModel) : FlowCollector<Result<AccountFollowCount>> {
    override suspend fun emit(value: Result<AccountFollowCount>) {
        val result = value
        if (result is Result.Success) {
            // A null follow flag is treated as not following.
            val isFollow = result.data.isFollow ?: false
            val updatedRoom = room.run { copy(streamer = streamer.copy(isFollow = isFollow)) }
            viewModel.updateState(RoomStateUpdate(updatedRoom, 5))
        }
    }
}
