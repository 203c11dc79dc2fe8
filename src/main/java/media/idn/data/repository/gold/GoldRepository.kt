package media.idn.data.repository.gold

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import media.idn.data.extension.dataOrNull
import media.idn.data.extension.resultFlow
import media.idn.data.remote.source.gold.CacheGoldDataSource
import media.idn.data.remote.source.gold.RemoteGoldDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.currency.Currency
import media.idn.domain.model.gold.GoldHistory
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.repository.gold.IGoldRepository

/**
 * Repository implementation for managing gold-related data from both remote and local sources.
 * This class coordinates between [CacheGoldDataSource] and [RemoteGoldDataSource] to provide
 * gold history, package information and the points exchange rate, caching the exchange rate.
 *
 * @property cacheGoldDataSource Local data source for caching gold-related data
 * @property remoteGoldDataSource Remote data source for fetching gold information from API
 */
class GoldRepository(
    private val cacheGoldDataSource: CacheGoldDataSource,
    private val remoteGoldDataSource: RemoteGoldDataSource
) : IGoldRepository {

    /**
     * Fetches gold transaction history within the specified time range.
     *
     * @param from Optional start timestamp for history range
     * @param until Optional end timestamp for history range
     * @param types List of history types to filter by
     * @param limit Maximum number of records to return
     * @return Flow emitting [Result] containing list of [GoldHistory]
     */
    override fun goldHistories(
        from: Long?,
        until: Long?,
        types: List<String>,
        limit: Int?
    ): Flow<Result<List<GoldHistory>>> {
        return resultFlow {
            // Null bounds and a null limit are passed to the remote source unchanged.
            val response = remoteGoldDataSource.getGoldHistories(
                from,
                until,
                types,
                limit
            )
            emit(response)
        }
    }

    /**
     * Fetches available gold packages from the remote source.
     *
     * @return Flow emitting [Result] containing list of [GoldPackage]
     */
    override val goldPackages: Flow<Result<List<GoldPackage>>>
        get() = resultFlow {
            val response = remoteGoldDataSource.getGoldPackages()
            emit(response)
        }

    /**
     * Emits the remote exchange rate and caches it. Without remote data the cached rate
     * is emitted, and without a cached rate an error result is emitted.
     */
    override val pointsExchangeRate: Flow<Result<Currency>>
        get() = flow {
            try {
                val response = remoteGoldDataSource.getExchangeRate(1)
                response.dataOrNull()?.let {
                    // The rate is emitted before it is cached. A collector that stops after one
                    // item, as first() does, ends the flow inside emit, so the cache is not
                    // written.
                    emit(Result.Success(it))
                    cacheGoldDataSource.currency = it
                } ?: run {
                    // Without remote data, the cached rate is emitted as a success. Otherwise an
                    // error result is emitted.
                    cacheGoldDataSource.currency?.let {
                        emit(Result.Success(it))
                    } ?: emit(Result.Error(message = "Exchange rate is not available"))
                }
            } catch (exception: IllegalArgumentException) {
                // Only IllegalArgumentException becomes an error result. Any other exception
                // reaches the collector.
                emit(Result.Error(message = exception.message))
            }
        }
}
