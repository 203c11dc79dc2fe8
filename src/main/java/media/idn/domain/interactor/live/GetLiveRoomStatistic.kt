package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.repository.live.ILiveStreamingRepository

/**
 * The room with its statistic, for the summary after a stream.
 */
class GetLiveRoomStatistic(
    private val repository: ILiveStreamingRepository,
) {
    suspend operator fun invoke(roomId: String): Result<LiveRoom> = repository.getLiveRoomDetail(roomId)
}
