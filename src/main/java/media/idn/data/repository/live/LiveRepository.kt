/*
 * Serves live categories from a cache or from the remote source and passes the other live
 * operations straight to the remote source. Only categories reads or writes the cache; every other
 * method makes one remote call and returns or emits its result.
 */
package media.idn.data.repository.live

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.data.cache.source.live.CacheLiveDataSource
import media.idn.data.remote.source.live.RemoteLiveDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LiveStreamerCard
import media.idn.domain.repository.live.ILiveRepository

class LiveRepository(
    private val cacheLiveDataSource: CacheLiveDataSource,
    private val remoteDataSource: RemoteLiveDataSource,
) : ILiveRepository {

    // Cached categories are served and stored only when the cache is not skipped
    override fun categories(skipCache: Boolean): Flow<Result<List<LiveCategory>>> = flow {
        // When the cache is not skipped and holds a list, that list is emitted and the flow ends
        // without a remote call.
        skipCache.let {
            if (!it) {
                cacheLiveDataSource.livestreams?.let {
                    emit(Result.Success(it))
                    return@flow
                }
            }
        }
        val result = remoteDataSource.categories(skipCache)
        emit(result)
        // Only successful results are cached, and only when skipCache is false, so a forced
        // refresh leaves the cached list as it was.
        if (!skipCache && result is Result.Success) {
            cacheLiveDataSource.livestreams = result.data.toMutableList()
        }
    }

    override fun liveStreamersDynamicUrl(endpoint: String): Flow<Result<List<LiveStreamerCard>>> = flow {
        val result = remoteDataSource.liveStreamersDynamicUrl(endpoint)
        emit(result)
    }

    override suspend fun refreshStreamer(slug: String): Result<*> {
        // Returns the result of the remote toggleReminder call for this slug unchanged.
        return remoteDataSource.toggleReminder(slug)
    }

    override suspend fun fetchLiveStreamerStatus(
        slug: String,
        streamerId: String,
        roomSlug: String,
    ) {
        // The status call is made only for its effect; its return value is discarded.
        remoteDataSource.getLiveApiService().liveStreamerStatus(
            slug = slug,
            streamerId = streamerId,
            roomSlug = roomSlug,
        )
    }

    override suspend fun shareLiveRoom(roomId: String, shareText: String, sharer: String) {
        remoteDataSource.shareRoom(roomId, shareText, sharer)
    }
}
