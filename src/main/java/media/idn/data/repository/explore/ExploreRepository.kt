/*
 * Adapts two remote explore data sources to the domain repository interface by wrapping each
 * suspend call in a cold flow that emits its one Result. The main explore feed and the slug-keyed
 * lookups go to the legacy source, while uuid-keyed category, publisher and tag lookups go to the
 * newer source.
 */
package media.idn.data.repository.explore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.data.remote.source.explore.RemoteExploreDataSource
import media.idn.data.remote.source.explore.RemoteExploreLegacyDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Explore
import media.idn.domain.model.explore.ExploreDetail
import media.idn.domain.repository.explore.IExploreRepository

class ExploreRepository(
    private val remoteDataSource: RemoteExploreDataSource,
    private val remoteLegacyDataSource: RemoteExploreLegacyDataSource
) : IExploreRepository {
    /**
     * Nothing is requested until the flow is collected, and each new collection repeats the
     * network call.
     */
    override fun explore(): Flow<Result<Explore>> = flow {
        emit(remoteLegacyDataSource.explore())
    }

    override fun exploreCategory(page: Int, uuid: String): Flow<Result<ExploreDetail>> = flow {
        // The data source takes the identifier before the page, so the arguments are swapped here,
        // as in every lookup below.
        emit(remoteDataSource.exploreCategory(uuid, page))
    }

    override fun explorePublisher(page: Int, uuid: String): Flow<Result<ExploreDetail>> = flow {
        emit(remoteDataSource.explorePublisher(uuid, page))
    }

    override fun exploreTag(page: Int, uuid: String): Flow<Result<ExploreDetail>> = flow {
        emit(remoteDataSource.exploreTag(uuid, page))
    }

    override fun explorePublisherLegacy(page: Int, slug: String): Flow<Result<ExploreDetail>> = flow {
        emit(remoteLegacyDataSource.explorePublisher(slug, page))
    }

    override fun exploreCategoryLegacy(page: Int, slug: String): Flow<Result<ExploreDetail>> = flow {
        emit(remoteLegacyDataSource.exploreCategory(slug, page))
    }

    override fun exploreTagLegacy(page: Int, slug: String): Flow<Result<ExploreDetail>> = flow {
        emit(remoteLegacyDataSource.exploreTag(slug, page))
    }
}
