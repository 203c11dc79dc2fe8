/*
 * Builds domain Subscription, SubscriptionPackageList and SubscriptionPackage values from their
 * API responses. Both toSubscription overloads and toSubscriptionPackageList share the private
 * toSubscriptionPackage. The checkout overload fills only the package and the order id.
 * SeriesMapper calls toSubscriptionPackageList for a series' subscription field.
 */
package media.idn.data.remote.mapper.subscription

import media.idn.data.remote.model.subscription.SubscriptionCheckoutResponse
import media.idn.data.remote.model.subscription.SubscriptionPackageListResponse
import media.idn.data.remote.model.subscription.SubscriptionPackageResponse
import media.idn.data.remote.model.subscription.SubscriptionResponse
import media.idn.domain.model.subscription.Subscription
import media.idn.domain.model.subscription.SubscriptionPackage
import media.idn.domain.model.subscription.SubscriptionPackageList

object SubscriptionMapper {

    /**
     * endDate is stored as endAt. Status and portal are rebuilt only when present, and a portal's
     * colour set only when it has one. The four colour values are passed positionally, so their
     * order must match Subscription.Color.
     */
    fun toSubscription(response: SubscriptionResponse): Subscription = Subscription(
        subscriptionPackage = toSubscriptionPackage(response.subscriptionPackage),
        parentSku = response.parentSku,
        startDate = response.startDate,
        endAt = response.endDate,
        isSubscribed = response.isSubscribed,
        orderId = response.orderId,
        claimExpiredAt = response.claimExpiredAt,
        claimedAt = response.claimedAt,
        status = response.status?.let { Subscription.Status(it.name, it.slug) },
        portal = response.portal?.let { portal ->
            Subscription.Portal(
                name = portal.name,
                slug = portal.slug,
                type = portal.type,
                color = portal.color?.let { Subscription.Color(it.titlePackage, it.bgPackage, it.bgButton, it.textButton) },
            )
        },
    )

    /** An order just opened: its package and id, not subscribed yet. */
    fun toSubscription(response: SubscriptionCheckoutResponse): Subscription = Subscription(
        subscriptionPackage = toSubscriptionPackage(response.subscriptionPackage),
        parentSku = null,
        startDate = null,
        endAt = null,
        isSubscribed = false,
        orderId = response.orderId,
        claimExpiredAt = null,
        claimedAt = null,
        status = null,
        portal = null,
    )

    /**
     * A missing package list stays null instead of becoming empty, while isSubscribed is copied as
     * given.
     */
    fun toSubscriptionPackageList(response: SubscriptionPackageListResponse): SubscriptionPackageList =
        SubscriptionPackageList(
            subscriptionPackages = response.subscriptionPackages?.map(::toSubscriptionPackage),
            isSubscribed = response.isSubscribed,
        )

    /**
     * The period is required and rebuilt from its name, slug and day count. Amounts, discount and
     * product id copy across unchanged. currencyCode stays a raw string here, whereas the other
     * mappers resolve currencies with IDNCurrency.byIdentifier.
     */
    private fun toSubscriptionPackage(response: SubscriptionPackageResponse) = SubscriptionPackage(
        name = response.name,
        slug = response.slug,
        label = response.label,
        description = response.description,
        sku = response.sku,
        period = SubscriptionPackage.Period(response.period.name, response.period.slug, response.period.days),
        amount = response.amount,
        productId = response.productId,
        currencyCode = response.currencyCode,
        baseAmount = response.baseAmount,
        discount = response.discount,
        isSubscribed = response.isSubscribed,
        promotion = response.promotion?.let { SubscriptionPackage.Promotion(it.label, it.duration) },
    )
}
