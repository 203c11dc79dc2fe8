/*
 * Keeps a saved cookie current through the short-movie repository. The saved cookie is reused
 * while it is non-empty and not near its stored expiry; otherwise a new one is fetched from the
 * API, and its value and expiry are saved. The Boolean reports whether a usable cookie is in
 * place. A rejected response or any thrown exception gives false and leaves the stored values
 * unchanged.
 */
package media.idn.norberia.cookie

import java.io.IOException
import kotlinx.coroutines.flow.first
import media.idn.domain.model.getData
import media.idn.domain.repository.shortMovie.IShortMovieRepository
import timber.log.Timber

object NorbeRiaCookieManager {
    suspend fun syncNorbeRiaCookie(repository: IShortMovieRepository): Boolean {
        return try {
            if (isCookieValid(repository)) {
                Timber.d("Cookie is still valid, no need to fetch new one")
                return true
            }

            Timber.d("Cookie is invalid or expired, fetching new one")

            // first() takes only the first emission and stops collecting. An empty flow throws,
            // which the generic catch below turns into false.
            val res = repository.fetchCookieFromApi().first()
            val data = res.getData()

            // A response with no data, a blank cookie or a non-positive lifetime is refused before
            // anything is written, so a bad response never overwrites a stored cookie.
            if (data == null || data.cookie.isEmpty() ||
                data.expireIn <= 0
            ) {
                Timber.w("Cookie data is null or empty")
                return false
            }

            Timber.d("Fetching data from API successful")
            Timber.d("Saving to preference")
            repository.saveCookie(cookie = data.cookie)
            repository.saveCookieExpireIn(expiresIn = data.expireIn)

            Timber.d("Cookie data: expireIn=${data.expireIn}")
            Timber.d("Sync completed successfully")
            return true
        } catch (e: IOException) {
            Timber.e(e, "IO error while syncing cookie")
            false
        } catch (e: Exception) {
            Timber.e(e, "Error syncing short movie cookie")
            false
        }
    }

    private fun isCookieValid(repository: IShortMovieRepository): Boolean {
        val currentCookie = repository.getCookie()
        // The expiry is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds. With an expiry of 1,000,000 and a current time of 940,001, the check is
        // 940,000 > 940,001, which is false, so the cookie is expired.
        val expiryTime = repository.getCookieExpireIn()
        val hasValidCookie = currentCookie.isNotEmpty()
        // The cookie counts as expired one minute before its stored expiry time
        val isNotExpired = expiryTime - 60000 > System.currentTimeMillis()
        return hasValidCookie && isNotExpired
    }
}
