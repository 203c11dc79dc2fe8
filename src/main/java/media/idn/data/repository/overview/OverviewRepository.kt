/*
 * Exposes the remote animation lookup for a slug as a cold flow that emits the data source's
 * single result each time it is collected.
 */
package media.idn.data.repository.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.data.remote.source.overview.RemoteOverviewDataSource
import media.idn.domain.model.Result
import media.idn.domain.repository.overview.IOverviewRepository

class OverviewRepository(
    private val remoteDataSource: RemoteOverviewDataSource,
) : IOverviewRepository {

    override fun getAnimation(slug: String): Flow<Result<String>> = flow {
        emit(remoteDataSource.getAnimation(slug))
    }
}
