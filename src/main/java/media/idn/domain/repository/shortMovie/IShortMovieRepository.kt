/*
 * Short movie contract covering sections, banners, a paged series list, series detail and related
 * series, buying content, and watch history, mostly as Flows of Result. A series can be held with
 * setSeries and read back with getSeries. A cookie and its expiry come from fetchCookieFromApi and
 * are kept through suspend savers and synchronous getters. Age confirmation is stored per content
 * rating.
 */
package media.idn.domain.repository.shortMovie

import media.idn.domain.model.Result
import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.norbeRia.NorbeRiaBanner
import media.idn.domain.model.norbeRia.NorbeRiaCookie
import media.idn.domain.model.norbeRia.NorbeRiaLastWatchSeries
import media.idn.domain.model.norbeRia.NorbeRiaOrder
import media.idn.domain.model.norbeRia.NorbeRiaSection
import media.idn.domain.model.norbeRia.NorbeRiaSeries

interface IShortMovieRepository {

    fun getSections(): Flow<Result<List<NorbeRiaSection>>>

    fun getBannerDynamicUrl(url: String): Flow<Result<List<NorbeRiaBanner>>>

    fun getSeriesList(page: Int): Flow<Result<List<NorbeRiaSeries>>>

    fun setSeries(data: NorbeRiaSeries)

    fun getSeries(): NorbeRiaSeries?

    fun getSeriesDetail(seriesId: String): Flow<Result<NorbeRiaSeries?>>

    /**
     * TagIds is an ArrayList, and the entries of the returned list may each be null.
     */
    fun getSeriesRelates(
        seriesId: String,
        tagIds: ArrayList<String>
    ): Flow<Result<List<NorbeRiaSeries?>>>

    fun buyContent(
        productId: String,
        seriesId: String?
    ): Flow<Result<NorbeRiaOrder?>>

    fun fetchCookieFromApi(): Flow<Result<NorbeRiaCookie?>>

    /**
     * Returns a non-null String, unlike the nullable cookie inside fetchCookieFromApi's result.
     */
    fun getCookie(): String

    suspend fun saveCookie(cookie: String)

    fun getCookieExpireIn(): Long

    suspend fun saveCookieExpireIn(expiresIn: Long)

    fun getSeriesLastWatchList(): Flow<Result<List<NorbeRiaLastWatchSeries>?>>

    fun getSeriesLastWatch(
        seriesUuid: String
    ): Flow<Result<NorbeRiaLastWatchSeries?>>

    fun hasAgeConfirmation(contentRating: String): Boolean

    fun setAgeConfirmation(contentRating: String)

    /**
     * Saving and deleting one last-watch entry suspend, while clearSeriesLastWatch is synchronous.
     */
    suspend fun deleteSeriesLastWatch(seriesId: String)

    fun clearSeriesLastWatch()

    suspend fun saveSeriesLastWatch(
        seriesLastWatchedSeries: NorbeRiaLastWatchSeries
    )
}
