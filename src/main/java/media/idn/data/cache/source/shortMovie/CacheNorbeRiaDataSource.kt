/*
 * Caches short-movie data: the current series in memory, and in preferences the last-watched list
 * plus a cookie with its expiry. Last-watched entries are kept as one JSON array under a single
 * key and read back as raw JSON. lastWatchAdapter converts between that JSON and a list of
 * NorbeRiaLastWatchSeries. The cookie writes switch to the IO dispatcher before they touch
 * preferences.
 */
package media.idn.data.cache.source.shortMovie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.idn.data.base.source.shortMovie.IShortMovieDataSource
import media.idn.data.cache.PreferenceHelper
import media.idn.domain.model.norbeRia.NorbeRiaLastWatchSeries
import media.idn.domain.model.norbeRia.NorbeRiaSeries

class CacheNorbeRiaDataSource(
    val preferenceHelper: PreferenceHelper
) : IShortMovieDataSource.Cache {

    companion object {
        private const val defaultValue = 0
        private const val SERIES_LAST_WATCHED_KEY = "series_last_watched"
        private const val COOKIE_KEY = "cookie"
        private const val COOKIE_EXPIRE_KEY = "cookie_expire_in"

        /**
         * Its message is fixed text, and no cause or other detail is attached.
         */
        class CacheNullException : Throwable() {
            override val message: String
                get() = "Cache might be null"
        }
    }

    /**
     * Held only in memory, so it is not written to preferences and does not outlive this instance.
     */
    var currentSeries: NorbeRiaSeries? = null

    val lastWatchAdapter: JsonAdapter<List<NorbeRiaLastWatchSeries>> =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<NorbeRiaLastWatchSeries>>(
                Types.newParameterizedType(
                    MutableList::class.java,
                    NorbeRiaLastWatchSeries::class.java
                )
            )

    // Falls back to an empty JSON array when nothing is stored
    fun getSeriesLastWatchedJson(): String =
        preferenceHelper.getString(SERIES_LAST_WATCHED_KEY).let { if (it.isNullOrEmpty()) "[]" else it }

    /**
     * Replaces any cookie stored under the same key.
     */
    suspend fun saveCookie(cookie: String): Unit = withContext(Dispatchers.IO) {
        preferenceHelper.putString(COOKIE_KEY, cookie)
    }

    /**
     * The expiry is written as a Long, and each call replaces the value saved before.
     */
    suspend fun saveCookieExpireIn(expireIn: Long): Unit = withContext(Dispatchers.IO) {
        preferenceHelper.putLong(expireIn, COOKIE_EXPIRE_KEY)
    }

}
