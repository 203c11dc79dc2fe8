/*
 * Declares the subscription contracts: Remote returns each response as a DataResult, most with a
 * nullable payload, and Cache declares no members.
 */
package media.idn.data.base.source.subscription

import media.idn.data.remote.model.DataResult
import media.idn.domain.model.subscription.Subscription
import media.idn.domain.model.subscription.SubscriptionDetail
import media.idn.domain.model.subscription.SubscriptionStatus

interface ISubscriptionDataSource {

    /** The user's subscriptions, the packages on sale and getting one. */
    interface Remote {
        suspend fun getSubscriptionStatus(): DataResult<SubscriptionStatus?>

        suspend fun getSubscriptionDetail(): DataResult<SubscriptionDetail?>

        suspend fun checkout(sku: String): DataResult<Subscription?>

        suspend fun claim(orderId: String, networkInfo: String): DataResult<Subscription?>

        /**
         * Voucher claims and code redemptions carry only Unit?, so just the outcome matters; both
         * calls send the device id.
         */
        suspend fun claimVoucher(code: String, deviceId: String): DataResult<Unit?>

        suspend fun redeemCode(code: String, deviceId: String): DataResult<Unit?>
    }

    /** The offer countdowns, kept on the device. */
    interface Cache
}
