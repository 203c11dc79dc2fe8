/*
 * Keeps a cached short-movie cookie current through the repository. isCookieValid reads the stored
 * cookie and its expiry time, and syncNorbeRiaCookie calls it first, fetching and saving a new
 * cookie only when that check fails. Both methods return a Boolean instead of throwing, so callers
 * only learn whether a usable cookie is now stored.
 */
package media.idn.norberia.framework.cookie

import java.io.IOException
import kotlinx.coroutines.flow.first
import media.idn.domain.model.data
import media.idn.domain.repository.shortMovie.IShortMovieRepository
import timber.log.Timber

object NorbeRiaCookieManager {

    fun isCookieValid(
        norbeRiaRepository: IShortMovieRepository
    ): Boolean {
        val cachedCookie = norbeRiaRepository.getCookie()
        val cachedExpireIn = norbeRiaRepository.getCookieExpireIn()

        // Check if cookie exists
        if (cachedCookie.isEmpty()) {
            return false
        }

        // Check if cookie is still valid
        return cachedExpireIn > System.currentTimeMillis()
    }

    suspend fun syncNorbeRiaCookie(
        norbeRiaRepository: IShortMovieRepository
    ): Boolean {
        return try {
            // Check if cookie is still valid
            if (isCookieValid(norbeRiaRepository)) {
                Timber.a("Cookie is still valid, no need to fetch new one")
                return true
            }

            Timber.a("Cookie is invalid or expired, fetching new one")

            // Fetch new cookie from API
            val data = norbeRiaRepository.fetchCookie().first().data
            // A null payload, an empty cookie or a non-positive expiry saves nothing, so the
            // previously cached values remain as they were.
            if (data == null ||
                data.cookie.isEmpty() ||
                data.expireIn <= 0
            ) {
                Timber.b("Cookie data is null or empty")
                return false
            }

            Timber.a("Fetching data from API successful")

            Timber.a("Saving to preference")

            norbeRiaRepository.saveCookie(data.cookie)
            norbeRiaRepository.saveCookieExpireIn(data.expireIn)

            Timber.a("Cookie data: expireIn=${data.expireIn}")

            Timber.a("Sync completed successfully")
            true
        } catch (e: IOException) {
            Timber.d(e, "IO error while syncing cookie")
            false
        } catch (e: Exception) {
            Timber.d(e, "Error syncing short movie cookie")
            false
        }
    }
}
