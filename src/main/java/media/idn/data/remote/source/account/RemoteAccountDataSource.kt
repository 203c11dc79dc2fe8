/*
 * Implements the account data source over HTTP. Each operation gets an AccountApiService from the
 * injected factory, calls one endpoint and converts the response with toResult. A success is then
 * mapped into domain types, through AccountMapper or direct construction. A Result.Error passes
 * through unchanged. The write calls send a small JSON body tagged as UTF-8 JSON. The factory is
 * the only state the class holds, so calls need no particular order.
 */
package media.idn.data.remote.source.account

import media.idn.data.base.source.account.IAccountDataSource
import media.idn.data.remote.mapper.account.AccountMapper
import media.idn.data.remote.service.account.AccountApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.AccountBalance
import media.idn.domain.model.account.follow.AccountFollow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RemoteAccountDataSource(
    val apiServiceFactory: ApiServiceFactory,
) : IAccountDataSource {

    /**
     * Every operation calls this once. Nothing here caches the returned service, so any reuse is
     * up to the factory.
     */
    private fun createAccountService(): AccountApiService {
        return apiServiceFactory.createService(AccountApiService::class.java)
    }

    override suspend fun clearHistory(): Result<Unit> {
        // Success is rebuilt from data alone, so any message or title on the converted result is
        // not carried over.
        return when (val result = createAccountService().clearHistory().toResult()) {
            is Result.Success -> Result.Success(result.data)
            is Result.Error -> result
        }
    }

    /**
     * Only the following_uuid is sent. Whatever data the endpoint returns on success is discarded
     * in favour of Unit.
     */
    override suspend fun followAccount(followingUuid: String): Result<Unit> {
        // JSONObject escapes the id as a string value, so an id containing quotes still yields
        // valid JSON, such as {"following_uuid":"a\"b"}.
        val payload = JSONObject().put("following_uuid", followingUuid).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        return when (val result = createAccountService().follow(payload).toResult()) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
    }

    /**
     * Each raw entry becomes an AccountBalance, with its currency string resolved by
     * IDNCurrency.byIdentifier. An empty response list gives an empty Success list.
     */
    override suspend fun getAccountBalance(): Result<List<AccountBalance>> {
        return when (val result = createAccountService().getAccountBalance().toResult()) {
            is Result.Success -> Result.Success(
                result.data.map { response ->
                    AccountBalance(
                        value = response.value,
                        currency = IDNCurrency.byIdentifier(response.currency)
                    )
                }
            )
            is Result.Error -> result
        }
    }

    /**
     * page and limit are forwarded as strings without parsing or range checks. Unlike the profile
     * lookups, this keeps the response's message and title.
     */
    override suspend fun getFollowers(
        uuid: String,
        page: String,
        limit: String
    ): Result<AccountFollow> {
        return when (val result = createAccountService().getFollowers(uuid, page, limit).toResult()) {
            is Result.Success -> Result.Success(
                data = AccountMapper.toAccountFollow(result.data),
                message = result.message,
                title = result.title,
            )
            is Result.Error -> result
        }
    }

    /**
     * Follows the same flow as getFollowers, against the following endpoint, with the same mapper.
     */
    override suspend fun getFollowing(
        uuid: String,
        page: String,
        limit: String
    ): Result<AccountFollow> {
        return when (val result = createAccountService().getFollowing(uuid, page, limit).toResult()) {
            is Result.Success -> Result.Success(
                data = AccountMapper.toAccountFollow(result.data),
                message = result.message,
                title = result.title,
            )
            is Result.Error -> result
        }
    }

    /**
     * All four account-returning calls share one success mapping, AccountMapper.toAccount, applied
     * to the raw data.
     */
    override suspend fun getMyProfile(): Result<Account> {
        return when (val result = createAccountService().getMyProfile().toResult()) {
            is Result.Success -> Result.Success(AccountMapper.toAccount(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun getProfile(uuid: String): Result<Account> {
        return when (val result = createAccountService().getProfile(uuid).toResult()) {
            is Result.Success -> Result.Success(AccountMapper.toAccount(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun getProfileByUsername(username: String): Result<Account> {
        return when (val result = createAccountService().getProfileByUsername(username).toResult()) {
            is Result.Success -> Result.Success(AccountMapper.toAccount(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun loginBySso(): Result<Account> {
        return when (val result = createAccountService().loginBySso().toResult()) {
            is Result.Success -> Result.Success(AccountMapper.toAccount(result.data))
            is Result.Error -> result
        }
    }

    /**
     * This returns Unit rather than a Result, so callers cannot branch on success or failure.
     */
    override suspend fun registerUserDevice(deviceId: String, data: String) {
        // data is put as a plain string value. A caller passing JSON text therefore gets it sent
        // escaped inside a string, not as a nested object.
        val json = JSONObject()
            .put("device_id", deviceId)
            .put("device_data", data)
        val payload = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        // The outcome is not reported back to the caller
        createAccountService().registerUserDevice(payload).toResult()
    }

    /**
     * Builds the same body shape as followAccount but sends it to the unfollow endpoint. It
     * returns Unit on success as well.
     */
    override suspend fun unfollowAccount(followingUuid: String): Result<Unit> {
        val payload = JSONObject().put("following_uuid", followingUuid).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        return when (val result = createAccountService().unfollow(payload).toResult()) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
    }
}
