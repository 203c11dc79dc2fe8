/*
 * Pairs an active and an available Subscription, either of which may be null.
 */
package media.idn.domain.model.subscription

data class SubscriptionStatus(
    val activeSubscription: Subscription?,
    val availableSubscription: Subscription?
)
