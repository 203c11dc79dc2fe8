package media.idn.live.presentation.plus.audience

import media.idn.domain.model.heartbeat.HeartBeat

/**
 * Sends heart beats for the current room.
 */
internal suspend fun LivePlusRoomAudienceViewModel.notifyHeartBeating(
    beatList: List<HeartBeat>
) {
    // The whole batch is sent under the current room slug.
    repositories.heartBeatRepository.sendHeartBeat(roomSlug = roomSlug, beatList = beatList)
}
