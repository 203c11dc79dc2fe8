/*
 * Passes token reads, writes and clearing straight to the device cache and returns its results
 * unchanged; a stored session may be absent, hence the nullable Auth.
 */
package media.idn.data.repository.auth

import media.idn.data.cache.source.auth.CacheAuthDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.auth.Auth
import media.idn.domain.repository.auth.IAuthRepository

/**
 * The signed-in session's tokens, kept on the device.
 */
class AuthRepository(
    private val cacheDataSource: CacheAuthDataSource
) : IAuthRepository {

    override fun getAuth(): Result<Auth?> = cacheDataSource.getAuth()

    override fun saveAuth(auth: Auth): Result<Auth?> = cacheDataSource.saveAuth(auth)

    override fun clearAuth(): Result<Boolean> = cacheDataSource.clearAuth()
}
