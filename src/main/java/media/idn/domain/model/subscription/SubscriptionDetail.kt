/*
 * Groups an optional banner URL, the active subscription, the other available subscriptions and
 * the purchasable package list.
 */
package media.idn.domain.model.subscription

data class SubscriptionDetail(
    val bannerUrl: String?,
    val activeSubscription: Subscription?,
    val availableSubscriptions: List<Subscription>?,
    val purchasableSubscription: SubscriptionPackageList
)
