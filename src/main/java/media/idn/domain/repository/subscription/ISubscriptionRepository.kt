package media.idn.domain.repository.subscription

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.subscription.Subscription
import media.idn.domain.model.subscription.SubscriptionDetail
import media.idn.domain.model.subscription.SubscriptionStatus

/**
 * The user's subscription: status and detail, buying a package, claiming a bought one and
 * redeeming vouchers or codes; also the offer countdowns kept on the device.
 */
interface ISubscriptionRepository {

    fun getSubscriptionStatus(): Flow<Result<SubscriptionStatus>>

    fun getSubscriptionDetail(): Flow<Result<SubscriptionDetail>>

    fun purchaseSubscription(sku: String): Flow<Result<Subscription>>

    fun claimSubscription(orderId: String, networkInfo: String): Flow<Result<Subscription>>

    fun claimVoucher(code: String, deviceId: String): Flow<Result<Unit>>

    fun redeemCode(code: String, deviceId: String): Flow<Result<Unit>>

    /**
     * When the offer countdown of the subscription ends, in milliseconds; null when none is stored.
     */
    fun getStoredTime(subscriptionId: String): Long?

    fun saveTime(time: Long, subscriptionId: String)
}
