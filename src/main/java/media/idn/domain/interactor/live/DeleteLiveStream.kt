package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.repository.live.ILiveStreamingRepository

/**
 * Deletes a live room that has not gone live.
 */
class DeleteLiveStream(
    private val repository: ILiveStreamingRepository,
) {
    suspend operator fun invoke(roomId: String): Result<List<LiveRoleAccess>> = repository.deleteLiveStream(roomId)
}
