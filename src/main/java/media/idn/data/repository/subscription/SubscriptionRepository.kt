/*
 * Wraps each subscription API call in resultFlow and keeps offer countdown values in the
 * preferences of the cache source. The stored time is keyed by a fixed prefix plus the
 * subscription id. getStoredTime treats zero or less as nothing stored.
 */
package media.idn.data.repository.subscription

import kotlinx.coroutines.flow.Flow
import media.idn.data.cache.source.subscription.CacheSubscriptionDataSource
import media.idn.data.extension.resultFlow
import media.idn.data.remote.source.subcription.RemoteSubscriptionDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.subscription.Subscription
import media.idn.domain.model.subscription.SubscriptionDetail
import media.idn.domain.model.subscription.SubscriptionStatus
import media.idn.domain.repository.subscription.ISubscriptionRepository

/**
 * Subscriptions from the API; the offer countdowns are kept in the preferences, one key per
 * subscription.
 */
class SubscriptionRepository(
    private val remoteDataSource: RemoteSubscriptionDataSource,
    private val cacheDataSource: CacheSubscriptionDataSource,
) : ISubscriptionRepository {

    override fun getSubscriptionStatus(): Flow<Result<SubscriptionStatus>> =
        resultFlow { emit(remoteDataSource.getSubscriptionStatus()) }

    override fun getSubscriptionDetail(): Flow<Result<SubscriptionDetail>> =
        resultFlow { emit(remoteDataSource.getSubscriptionDetail()) }

    override fun purchaseSubscription(sku: String): Flow<Result<Subscription>> =
        resultFlow { emit(remoteDataSource.checkout(sku)) }

    override fun claimSubscription(orderId: String, networkInfo: String): Flow<Result<Subscription>> =
        resultFlow { emit(remoteDataSource.claim(orderId, networkInfo)) }

    /**
     * Voucher claims and code redemptions both send the device id along and carry Unit on success.
     */
    override fun claimVoucher(code: String, deviceId: String): Flow<Result<Unit>> =
        resultFlow { emit(remoteDataSource.claimVoucher(code, deviceId)) }

    override fun redeemCode(code: String, deviceId: String): Flow<Result<Unit>> =
        resultFlow { emit(remoteDataSource.redeemCode(code, deviceId)) }

    override fun getStoredTime(subscriptionId: String): Long? =
        cacheDataSource.preferenceHelper.preferences.getLong(KEY_TIMER + subscriptionId, 0L).takeIf { it > 0L }

    override fun saveTime(time: Long, subscriptionId: String) {
        // putLong takes the value before the key, unlike getLong; e.g. id "abc" writes under
        // KEY_PREF_SUBSCRIPTION_TIMER_abc.
        cacheDataSource.preferenceHelper.putLong(time, KEY_TIMER + subscriptionId)
    }

    private companion object {
        const val KEY_TIMER = "KEY_PREF_SUBSCRIPTION_TIMER_"
    }
}
