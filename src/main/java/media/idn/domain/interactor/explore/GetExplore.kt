package media.idn.domain.interactor.explore

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Explore
import media.idn.domain.repository.explore.IExploreRepository

/**
 * The explore page: banners, topics, publishers, tags and events.
 */
class GetExplore(
    private val repository: IExploreRepository,
) {
    fun flow(): Flow<Result<Explore>> = repository.explore()
}
