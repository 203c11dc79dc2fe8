/*
 * Observes the follow status of the given room's streamer by UUID and passes every emission to a
 * FollowInfoCollector built for the same room and view model.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.CoroutineScope
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

class FollowInfoLambda(private val viewModel: LivePlusRoomAudienceViewModel, private val room: LiveRoomAudienceDataView.Room) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userRepository = viewModel.repositories.userRepository
        val followInfo = userRepository.observeFollow(room.streamer.uuid)
        followInfo.collect(FollowInfoCollector(room, viewModel))
    }
}
