package media.idn.core.framework.mapper

import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.domain.model.subscription.SubscriptionPackage

/**
 * A subscription package as the package list shows it; missing prices count as 0 and a missing
 * product id or currency as empty. A promotion's remaining time starts at its whole duration.
 */
object SubscriptionPackageMapper {

    fun toDataView(data: SubscriptionPackage): SubscriptionPackageDataView =
        SubscriptionPackageDataView(
            productId = data.productId.orEmpty(),
            name = data.name,
            description = data.description,
            amount = data.amount ?: 0,
            sku = data.sku,
            discount = data.discount,
            baseAmount = data.baseAmount,
            slug = data.slug,
            period = SubscriptionPackageDataView.PeriodDataView(
                name = data.period.name,
                slug = data.period.slug,
                days = data.period.days,
            ),
            currencyCode = data.currencyCode.orEmpty(),
            promotion = data.promotion?.let {
                SubscriptionPackageDataView.PromotionDataView(
                    label = it.label,
                    duration = it.duration,
                    remainingTime = it.duration,
                )
            },
        )
}
