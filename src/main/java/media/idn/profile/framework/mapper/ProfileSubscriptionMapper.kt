package media.idn.profile.framework.mapper

import media.idn.domain.model.subscription.Subscription
import media.idn.profile.presentation.subscription.SubscriptionDetailDataView

/**
 * A subscription of the user as the subscription page shows it: missing dates count as 0, a
 * missing label, product id or status as empty. A portal type the page does not know counts as
 * external; a subscription with no portal, or an internal one, was bought in the app.
 */
object ProfileSubscriptionMapper {

    fun toDataView(data: Subscription): SubscriptionDetailDataView {
        val portalType = data.portal?.let { portal ->
            SubscriptionDetailDataView.PortalType.entries.firstOrNull { it.value == portal.type }
                ?: SubscriptionDetailDataView.PortalType.EXTERNAL
        }
        return SubscriptionDetailDataView(
            orderId = data.orderId,
            title = data.subscriptionPackage.name,
            label = data.subscriptionPackage.label.orEmpty(),
            description = data.subscriptionPackage.description,
            sku = data.subscriptionPackage.sku,
            productId = data.subscriptionPackage.productId.orEmpty(),
            status = data.status?.name.orEmpty(),
            startedAt = data.startDate ?: 0,
            endAt = data.endAt ?: 0,
            isSubscribed = data.isSubscribed ?: false,
            claimExpiredAt = data.claimExpiredAt ?: 0,
            portal = data.portal?.let { portal ->
                SubscriptionDetailDataView.Portal(
                    name = portal.name,
                    slug = portal.slug,
                    type = portalType!!,
                    color = portal.color?.let {
                        SubscriptionDetailDataView.PortalColor(it.titlePackage, it.bgPackage, it.bgButton, it.textButton)
                    },
                )
            },
            periodDays = data.subscriptionPackage.period.days,
            isInternalSubs = portalType == null || portalType == SubscriptionDetailDataView.PortalType.INTERNAL,
        )
    }
}
