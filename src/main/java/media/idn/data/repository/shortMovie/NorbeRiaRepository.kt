/*
 * Serves short-movie data from two sources: remote calls, each wrapped by resultFlow into a Flow
 * that emits one result, and local state held by the cache data source and its preference helper.
 * The current series is kept on the cache source, while the cookie, its expiry, age confirmations
 * and the last-watched list live in preferences. The last-watched list is stored as one JSON
 * string. Save and delete decode it with lastWatchAdapter, edit it by uuid and write the whole
 * list back; reads decode it and turn a null result or a JsonDataException into a GeneralError.
 */
package media.idn.data.repository.shortMovie

import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.flow.Flow
import media.idn.data.cache.source.shortMovie.CacheNorbeRiaDataSource
import media.idn.data.extension.resultFlow
import media.idn.data.remote.model.DataResult
import media.idn.domain.model.Result
import media.idn.data.remote.source.shortMovie.RemoteNorbeRiaDataSource
import media.idn.domain.model.norbeRia.NorbeRiaBanner
import media.idn.domain.model.norbeRia.NorbeRiaCookie
import media.idn.domain.model.norbeRia.NorbeRiaLastWatchSeries
import media.idn.domain.model.norbeRia.NorbeRiaOrder
import media.idn.domain.model.norbeRia.NorbeRiaSection
import media.idn.domain.model.norbeRia.NorbeRiaSeries
import media.idn.domain.repository.shortMovie.IShortMovieRepository

class NorbeRiaRepository(
    val remoteDataSource: RemoteNorbeRiaDataSource,
    val cacheDataSource: CacheNorbeRiaDataSource,
): IShortMovieRepository {
    override fun getSections(): Flow<Result<List<NorbeRiaSection>>> = resultFlow {
        emit(remoteDataSource.getSections())
    }

    override fun getBannerDynamicUrl(url: String): Flow<Result<List<NorbeRiaBanner>>> = resultFlow {
        emit(remoteDataSource.getBannerDynamicUrl(url))
    }

    override fun getSeriesList(page: Int): Flow<Result<List<NorbeRiaSeries>>> = resultFlow {
        emit(remoteDataSource.getSeriesList(page))
    }

    /**
     * Holds the chosen series on the cache source so that a later getSeries call can read it back
     * without a network request.
     */
    override fun setSeries(data: NorbeRiaSeries) {
        cacheDataSource.currentSeries = data
    }

    override fun getSeries(): NorbeRiaSeries? {
        return cacheDataSource.currentSeries
    }

    override fun getSeriesDetail(seriesId: String): Flow<Result<NorbeRiaSeries?>> = resultFlow {
        emit(remoteDataSource.getSeriesDetail(seriesId))
    }

    override fun getSeriesRelates(
        seriesId: String,
        tagIds: ArrayList<String>
    ): Flow<Result<List<NorbeRiaSeries?>>> = resultFlow {
        emit(remoteDataSource.getSeriesRelates(seriesId, tagIds))
    }

    override fun buyContent(
        productId: String,
        seriesId: String?
    ): Flow<Result<NorbeRiaOrder?>> = resultFlow {
        emit(remoteDataSource.buyContent(productId, seriesId))
    }

    override fun fetchCookieFromApi(): Flow<Result<NorbeRiaCookie?>> = resultFlow {
        emit(remoteDataSource.fetchCookieFromApi())
    }

    /**
     * Returns an empty string rather than null when no cookie has been saved, so callers need no
     * null check.
     */
    override fun getCookie(): String {
        return cacheDataSource.preferenceHelper.getString("cookie") ?: ""
    }

    override suspend fun saveCookie(cookie: String) {
        cacheDataSource.saveCookie(cookie)
    }

    /**
     * Returns 0L when no expiry has been stored yet.
     */
    override fun getCookieExpireIn(): Long {
        return cacheDataSource.preferenceHelper.preferences.getLong("cookie_expire_in", 0L)
    }

    override suspend fun saveCookieExpireIn(expiresIn: Long) {
        cacheDataSource.saveCookieExpireIn(expiresIn)
    }

    /**
     * A list that decodes to null is reported as a CacheNullException error, not as an empty
     * success. Only JsonDataException is caught here, so any other exception from decoding is left
     * to resultFlow.
     */
    override fun getSeriesLastWatchList(): Flow<Result<List<NorbeRiaLastWatchSeries>?>> = resultFlow {
        val json = cacheDataSource.getSeriesLastWatchedJson()
        val result = try {
            val list = cacheDataSource.lastWatchAdapter.fromJson(json)
            if (list == null) {
                DataResult.GeneralError(CacheNorbeRiaDataSource.Companion.CacheNullException())
            } else {
                DataResult.Success(list)
            }
        } catch (e: JsonDataException) {
            DataResult.GeneralError(e)
        }
        emit(result)
    }

    override fun getSeriesLastWatch(
        seriesUuid: String
    ): Flow<Result<NorbeRiaLastWatchSeries?>> = resultFlow {
        val json = cacheDataSource.getSeriesLastWatchedJson()
        val result = try {
            val list = cacheDataSource.lastWatchAdapter.fromJson(json)
            if (list != null) {
                // A series missing from the list yields Success(null), not an error, so callers
                // must tell "not watched" apart from a failed read.
                DataResult.Success(list.firstOrNull { it.uuid == seriesUuid })
            } else {
                DataResult.GeneralError(CacheNorbeRiaDataSource.Companion.CacheNullException())
            }
        } catch (e: JsonDataException) {
            DataResult.GeneralError(e)
        }
        emit(result)
    }

    /**
     * Only the presence of the key counts, not its stored value. For example, rating "18+" is
     * checked under the key "18+age_confirmation".
     */
    override fun hasAgeConfirmation(contentRating: String): Boolean {
        return cacheDataSource.preferenceHelper.getString(contentRating + "age_confirmation") != null
    }

    override fun setAgeConfirmation(contentRating: String) {
        cacheDataSource.preferenceHelper.putString(contentRating + "age_confirmation", "")
    }

    override suspend fun deleteSeriesLastWatch(seriesId: String) {
        val json = cacheDataSource.getSeriesLastWatchedJson()
        val adapter = cacheDataSource.lastWatchAdapter
        // If there is nothing to decode, the method returns without writing, so the stored value
        // stays as it was.
        val list = adapter.fromJson(json) ?: return
        // toMutableSet keeps the first-seen order and drops entries that are equal to each other,
        // so the saved list can be shorter than the one read.
        val series = list.toMutableSet()
        series.removeIf { it.uuid == seriesId }
        cacheDataSource.preferenceHelper.putString("series_last_watched", adapter.toJson(series.toList()))
    }

    /**
     * Removes the whole stored list in one step, with no decoding.
     */
    override fun clearSeriesLastWatch() {
        cacheDataSource.preferenceHelper.remove("series_last_watched")
    }

    override suspend fun saveSeriesLastWatch(
        seriesLastWatchedSeries: NorbeRiaLastWatchSeries
    ) {
        val adapter = cacheDataSource.lastWatchAdapter
        // The outcome is built but not reported to the caller.
        try {
            val list = adapter.fromJson(cacheDataSource.getSeriesLastWatchedJson())
            if (list == null) {
                DataResult.GeneralError(CacheNorbeRiaDataSource.Companion.CacheNullException())
            } else {
                val series = list.toMutableSet()
                // Removing by uuid before adding keeps one entry per series and moves the updated
                // one to the end. For example, [A, B, C] saved with a new B becomes [A, C, B].
                series.removeIf { it.uuid == seriesLastWatchedSeries.uuid }
                series.add(seriesLastWatchedSeries)
                cacheDataSource.preferenceHelper.putString("series_last_watched", adapter.toJson(series.toList()))
                DataResult.Success(true)
            }
        } catch (e: JsonDataException) {
            DataResult.GeneralError(e)
        }
    }
}
