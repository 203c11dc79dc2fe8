/*
 * Rebuilds a domain GoldPackage from the gold package the top-up page holds, copying the name,
 * image and pricing fields.
 */
package media.idn.profile.framework.mapper

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.gold.GoldPackage
import media.idn.profile.presentation.gold.topup.TopUpGoldDataView

/** The gold package the page shows, back in the domain's form. */
object GoldPackageDomainMapper {

    fun toDomain(goldPackage: TopUpGoldDataView.GoldPackage): GoldPackage = GoldPackage(
        name = goldPackage.name,
        imageUrl = goldPackage.imageUrl,
        pricing = goldPackage.pricing.let {
            // The page's single points value becomes a one-entry exchange list in POINTS. For
            // example, 500 points gives [CurrencyExchange(POINTS, 500)].
            GoldPackage.Pricing(
                productId = it.productId,
                price = it.price,
                discountPrice = it.discountPrice,
                finalPrice = it.finalPrice,
                discountRate = it.discountRate,
                exchangeInfo = listOf(GoldPackage.Pricing.CurrencyExchange(IDNCurrency.POINTS, it.points)),
                gold = it.gold,
            )
        },
    )
}
