/*
 * Synchronous contract for reading, saving and clearing the stored auth; the Auth inside a result
 * may be null.
 */
package media.idn.domain.repository.auth

import media.idn.domain.model.Result
import media.idn.domain.model.auth.Auth

interface IAuthRepository {

    fun getAuth(): Result<Auth?>

    fun saveAuth(auth: Auth): Result<Auth?>

    fun clearAuth(): Result<Boolean>
}
