/*
 * Serves virtual gift data from a remote source, with an in-memory gift cache keyed by category.
 * sendVirtualGift returns the remote call's converted result directly. The rank and gift-list
 * methods return resultFlow flows that emit a single DataResult when collected. Gift lists come
 * from the cache when present, and successful remote fetches fill the cache. clearCache empties
 * it, so later requests go remote again.
 */
package media.idn.data.repository.virtualGift

import kotlinx.coroutines.flow.Flow
import media.idn.data.cache.source.account.CacheAccountDataSource
import media.idn.data.extension.toDomainResult
import media.idn.data.extension.resultFlow
import media.idn.data.remote.model.DataResult
import media.idn.domain.model.Result
import media.idn.data.remote.source.virtualGift.CacheVirtualGiftDataSource
import media.idn.data.remote.source.virtualGift.RemoteVirtualGiftDataSource
import media.idn.domain.model.virtualGift.GiftCategoryType
import media.idn.domain.model.virtualGift.GiftList
import media.idn.domain.model.virtualGift.GifterRank
import media.idn.domain.model.virtualGift.GifterRankPeriod
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository

data class VirtualGiftRepository constructor(
    private val cacheAccountDataSource: CacheAccountDataSource,
    private val cacheGiftDataSource: CacheVirtualGiftDataSource,
    private val remoteGiftDataSource: RemoteVirtualGiftDataSource,
) : IVirtualGiftRepository {

    /**
     * Null arguments become empty strings before the remote call. The message is passed as the
     * token parameter.
     */
    override suspend fun sendVirtualGift(
        roomId: String?,
        giftId: String?,
        message: String?
    ) = remoteGiftDataSource.sendVirtualGift(
        giftSlug = giftId.orEmpty(),
        livestreamSlug = roomId.orEmpty(),
        token = message.orEmpty()
    ).toDomainResult()

    override fun myRank(roomSlug: String): Flow<Result<GifterRank>> {
        return resultFlow {
            val apiRank = remoteGiftDataSource.myRank(roomSlug)
            emit(apiRank)
        }
    }

    override fun gifterRanks(roomSlug: String): Flow<Result<List<GifterRank>>> =
        resultFlow {
            val apiRanks = remoteGiftDataSource.gifterRanks(roomSlug)
            emit(apiRanks)
        }

    /**
     * This overload picks ranks by period and streamer uuid instead of by room slug.
     */
    override fun gifterRanks(
        period: GifterRankPeriod,
        streamerUuid: String,
    ): Flow<Result<List<GifterRank>>> =
        resultFlow {
            val apiRanks = remoteGiftDataSource.gifterRanks(period, streamerUuid)
            emit(apiRanks)
        }

    override fun virtualGifts(categoryType: GiftCategoryType): Flow<Result<GiftList>> {
        return resultFlow {
            // Check if data is in the memory cache
            val cachedGifts = cacheGiftDataSource.gifts[categoryType]

            // The cache lookup is always wrapped as Success, even when it is null. So the null
            // check on data alone decides between a cache hit and a remote fetch.
            val cache: DataResult<GiftList> = DataResult.Success(cachedGifts)
            if (cache is DataResult.Success && cache.data != null) {
                emit(cache)
            } else {
                // Get data from remote only if not in cache
                val remote = remoteGiftDataSource.virtualGifts(categoryType)
                // The remote result is emitted before caching. A failed fetch is still emitted,
                // and it leaves the cache unchanged.
                emit(remote)
                // Cache the remote data
                if (remote is DataResult.Success) {
                    // The !! throws if a successful remote result carries null data.
                    cacheGiftDataSource.gifts.put(categoryType, remote.data!!)
                }
            }
        }
    }

    /**
     * This empties every category, so the next virtualGifts call for any category fetches from
     * remote.
     */
    override fun clearCache() {
        cacheGiftDataSource.gifts.clear()
    }
}
