/*
 * Declares non-suspending get, save and clear calls for the stored Auth, each returning a Result.
 */
package media.idn.data.base.source.auth

import media.idn.domain.model.Result
import media.idn.domain.model.auth.Auth

interface IAuthDataSource {
    fun getAuth(): Result<Auth?>

    fun clearAuth(): Result<Boolean>

    fun saveAuth(auth: Auth): Result<Auth?>
}
