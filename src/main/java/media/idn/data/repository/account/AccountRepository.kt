/*
 * Joins the device-stored account with the remote account calls. Cache reads and writes are plain
 * calls, while remote ones either suspend or run inside cold flows that emit a single result. A
 * successful SSO login is written to the cache. Removing the account also drops the in-memory
 * balances, so the next reader fetches them again.
 */
package media.idn.data.repository.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.data.cache.source.account.CacheAccountDataSource
import media.idn.data.extension.toDomainResult
import media.idn.data.remote.source.account.RemoteAccountDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.AccountBalance
import media.idn.domain.model.account.follow.AccountFollow
import media.idn.domain.repository.account.IAccountRepository

/**
 * The signed-in account (kept on the device) and the account calls to the API. Balances are kept
 * in memory after the first fetch and fetched again when a sync is asked for.
 */
class AccountRepository(
    private val cacheDataSource: CacheAccountDataSource,
    private val remoteDataSource: RemoteAccountDataSource,
) : IAccountRepository {

    /**
     * Null means not fetched yet or cleared; an empty list from the API still counts as fetched.
     */
    private var balances: List<AccountBalance>? = null

    override fun getAccount(): Result<Account> = cacheDataSource.getAccount().toDomainResult()

    override fun saveAccount(account: Account) = cacheDataSource.saveAccount(account)

    override fun removeAccount() {
        // Cleared before the cache so balances fetched for the removed account are not served to
        // the next one.
        balances = null
        cacheDataSource.removeAccount()
    }

    override suspend fun getMyProfile(): Result<Account> = remoteDataSource.getMyProfile()

    /**
     * Only a success is saved; an error is returned as is and leaves the stored account unchanged.
     */
    override suspend fun loginBySso(): Result<Account> = remoteDataSource.loginBySso().also {
        if (it is Result.Success) cacheDataSource.saveAccount(it.data)
    }

    override suspend fun registerUserDevice(deviceId: String, data: String) =
        remoteDataSource.registerUserDevice(deviceId, data)

    override fun getBalances(forceSync: Boolean): Flow<Result<List<AccountBalance>>> = flow {
        // Read once into a local so the null check and the emit see the same value.
        val cached = balances
        if (!forceSync && cached != null) {
            emit(Result.Success(cached))
        } else {
            val result = remoteDataSource.getAccountBalance()
            // Only a success replaces the memory copy; a failed sync keeps the older balances for
            // later non-forced calls.
            if (result is Result.Success) balances = result.data
            emit(result)
        }
    }

    override fun getProfile(uuid: String): Flow<Result<Account>> = flow {
        emit(remoteDataSource.getProfile(uuid))
    }

    override fun getAccountByUsername(username: String): Flow<Result<Account>> = flow {
        emit(remoteDataSource.getProfileByUsername(username))
    }

    override fun follow(uuid: String): Flow<Result<Any>> = flow {
        emit(remoteDataSource.followAccount(uuid))
    }

    override fun unfollow(uuid: String): Flow<Result<Any>> = flow {
        emit(remoteDataSource.unfollowAccount(uuid))
    }

    override suspend fun clearHistory(): Result<Unit> = remoteDataSource.clearHistory()

    override fun getFollowers(uuid: String, page: String, limit: Int): Flow<Result<AccountFollow>> = flow {
        // The API takes the limit as text, e.g. 20 is sent as "20".
        emit(remoteDataSource.getFollowers(uuid, page, limit.toString()))
    }

    override fun getFollowing(uuid: String, page: String, limit: Int): Flow<Result<AccountFollow>> = flow {
        emit(remoteDataSource.getFollowing(uuid, page, limit.toString()))
    }
}
