package media.idn.data.cache.source.account

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import media.idn.data.cache.PreferenceHelper
import media.idn.data.cache.model.account.AccountCache
import media.idn.data.remote.model.DataResult
import media.idn.domain.model.account.Account

/**
 * The signed-in account, stored as JSON in preferences under KEY_PREF_ACCOUNT and kept in memory
 * once read. Signing out clears both.
 */
class CacheAccountDataSource(
    val preferences: PreferenceHelper,
    private val cacheToDomainMapper: (AccountCache) -> Account,
    private val domainToCacheMapper: (Account) -> AccountCache,
) {

    var cachedAccount: Account? = null

    private val adapter by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(AccountCache::class.java)
    }

    /** The signed-in account; an error when nobody is signed in or the stored one cannot be read. */
    fun getAccount(): DataResult<Account> {
        cachedAccount?.let { return DataResult.Success(it) }
        val json = preferences.getString(KEY_PREF_ACCOUNT)
            ?: return DataResult.GeneralError(IllegalStateException("No signed-in account"))
        return try {
            val account = cacheToDomainMapper(adapter.fromJson(json)!!)
            cachedAccount = account
            DataResult.Success(account)
        } catch (e: Exception) {
            DataResult.GeneralError(e)
        }
    }

    fun saveAccount(account: Account) {
        preferences.putString(KEY_PREF_ACCOUNT, adapter.toJson(domainToCacheMapper(account)))
        cachedAccount = account
    }

    fun removeAccount() {
        cachedAccount = null
        preferences.remove(KEY_PREF_ACCOUNT)
    }

    companion object {
        const val KEY_PREF_ACCOUNT = "KEY_PREF_ACCOUNT"
    }
}
