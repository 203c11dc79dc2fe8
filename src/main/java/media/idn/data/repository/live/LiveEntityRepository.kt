/*
 * Fetches streamer entities by handing the call straight to the remote live data source, with no
 * caching or mapping.
 */
package media.idn.data.repository.live

import media.idn.data.remote.source.live.RemoteLiveDataSource
import media.idn.domain.repository.live.ILiveEntityRepository

class LiveEntityRepository(
    private val remoteDataSource: RemoteLiveDataSource,
) : ILiveEntityRepository {

    override suspend fun fetchLiveEntity() = remoteDataSource.streamerEntities()
}
