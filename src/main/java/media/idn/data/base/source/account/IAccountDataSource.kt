/*
 * Declares the account operations: follow changes, balances, follower and following pages,
 * profiles by uuid or username, SSO login and device registration. Every member except
 * registerUserDevice is wrapped in Result.
 */
package media.idn.data.base.source.account

import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.AccountBalance
import media.idn.domain.model.account.follow.AccountFollow

interface IAccountDataSource {
    suspend fun clearHistory(): Result<Unit>

    suspend fun followAccount(followingUuid: String): Result<Unit>

    suspend fun unfollowAccount(followingUuid: String): Result<Unit>

    suspend fun getAccountBalance(): Result<List<AccountBalance>>

    suspend fun getFollowers(uuid: String, page: String, limit: String): Result<AccountFollow>

    suspend fun getFollowing(uuid: String, page: String, limit: String): Result<AccountFollow>

    suspend fun getMyProfile(): Result<Account>

    suspend fun getProfile(uuid: String): Result<Account>

    suspend fun getProfileByUsername(username: String): Result<Account>

    suspend fun loginBySso(): Result<Account>

    /**
     * The only member without a Result, so callers get no success or failure value back from it.
     */
    suspend fun registerUserDevice(deviceId: String, data: String)
}
