/*
 * Pairs a nullable list of plans with a separate nullable subscribed flag.
 */
package media.idn.domain.model.subscription

data class SubscriptionPackageList(
    val subscriptionPackages: List<SubscriptionPackage>?,
    val isSubscribed: Boolean?
)
