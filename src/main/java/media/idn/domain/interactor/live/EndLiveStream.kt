package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.repository.live.ILiveStreamingRepository

/**
 * Ends the streamer's live stream after [duration] seconds on air.
 */
class EndLiveStream(
    private val repository: ILiveStreamingRepository,
) {
    suspend operator fun invoke(roomId: String, duration: Long): Result<Any?> = repository.endLiveStream(roomId, duration)
}
