/*
 * Exposes the remote publisher list to the domain layer as a cold flow that calls the remote
 * source on each collection and emits its Result.
 */
package media.idn.data.repository.explore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.data.remote.source.explore.RemotePublisherDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Publisher
import media.idn.domain.repository.explore.IPublisherRepository

class PublisherRepository(
    private val remoteDataSource: RemotePublisherDataSource
) : IPublisherRepository {

    override fun getPublishers(): Flow<Result<List<Publisher>>> = flow {
        emit(remoteDataSource.getPublishers())
    }

}
