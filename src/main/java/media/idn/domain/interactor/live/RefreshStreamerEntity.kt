package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveEntity
import media.idn.domain.repository.live.ILiveEntityRepository

/**
 * Reloads the streamer's broadcast endpoints and their state.
 */
class RefreshStreamerEntity(
    private val repository: ILiveEntityRepository,
) {
    suspend operator fun invoke(): Result<List<LiveEntity>> = repository.fetchLiveEntity()
}
