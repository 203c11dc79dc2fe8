package media.idn.data.repository.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import media.idn.data.cache.source.user.CacheStreamerTierDataSource
import media.idn.data.extension.dataOrNull
import media.idn.data.extension.toDomainResult
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.source.user.RemoteStreamerTierDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.domain.repository.user.IStreamerTierRepository

class StreamerTierRepository(
    private val cacheTierDataSource: CacheStreamerTierDataSource,
    private val remoteTierDataSource: RemoteStreamerTierDataSource
) : IStreamerTierRepository {

    /**
     * Get the detail of the tier with the given level. Falls back to loading the
     * tier master list when the cache has not been filled yet.
     */
    override fun getTierDetail(tierId: Int): Flow<Result<StreamerTier>> = flow {
        val tierMap = cacheTierDataSource.tierMap
        // A null map means the list was never loaded, which leads to the remote fallback below.
        val cacheResult = if (tierMap == null) {
            DataResult.GeneralError(IllegalStateException("Map has not been initialized"))
        } else {
            DataResult.Success(tierMap[tierId])
        }
        cacheResult.dataOrNull()?.let {
            emit(Result.Success(it))
            return@flow
        } ?: run {
            // The cache is filled but holds no tier for this level.
            if (cacheResult is DataResult.Success) {
                emit(Result.Error())
                return@flow
            }
        }
        // Loads the master list, then repeats the lookup against the cache it fills; a failed load
        // ends with an error instead of retrying.
        emitAll(getTierMaster().flatMapLatest {
            when (it) {
                is Result.Success -> getTierDetail(tierId)
                else -> flowOf(Result.Error())
            }
        })
    }

    /** Get tier master list and cache it by level. */
    override fun getTierMaster(): Flow<Result<List<StreamerTier>>> = flow {
        val result = remoteTierDataSource.tierMasterData()
        emit(result.toDomainResult())
        // The cache is replaced only when data came back, and only after the result is emitted.
        // Duplicate levels keep the last tier, so levels 1, 2, 2 give two entries.
        result.dataOrNull()?.let { data ->
            cacheTierDataSource.tierMap = data.associateBy { it.level }
        }
    }
}
