package media.idn.domain.repository.account

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.AccountBalance
import media.idn.domain.model.account.follow.AccountFollow

interface IAccountRepository {

    /**
     * The signed-in account from the local session; an error when nobody is signed in.
     */
    fun getAccount(): Result<Account>

    /**
     * Keeps [account] as the signed-in account.
     */
    fun saveAccount(account: Account)

    /**
     * Signs out locally: the stored account is dropped.
     */
    fun removeAccount()

    /**
     * The signed-in user's profile as the server has it now.
     */
    suspend fun getMyProfile(): Result<Account>

    /**
     * Signs in with the stored auth token; the account it gives is kept as the signed-in account.
     */
    suspend fun loginBySso(): Result<Account>

    suspend fun registerUserDevice(deviceId: String, data: String)

    fun getBalances(forceSync: Boolean): Flow<Result<List<AccountBalance>>>

    fun getProfile(uuid: String): Flow<Result<Account>>

    fun getAccountByUsername(username: String): Flow<Result<Account>>

    fun follow(uuid: String): Flow<Result<Any>>

    fun unfollow(uuid: String): Flow<Result<Any>>

    suspend fun clearHistory(): Result<Unit>

    /**
     * One page of the accounts following the user [uuid]: the first page for page "1", then the
     * page the previous one's nextCursor names.
     */
    fun getFollowers(uuid: String, page: String, limit: Int): Flow<Result<AccountFollow>>

    /** One page of the accounts the user [uuid] follows, paged as [getFollowers]. */
    fun getFollowing(uuid: String, page: String, limit: Int): Flow<Result<AccountFollow>>
}
