/*
 * Converts the sheet's chosen gold package back into the domain GoldPackage.
 */
package media.idn.core.framework.mapper

import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldsBottomSheetDataView
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.gold.GoldPackage

/** The gold package the top-up sheet shows, back in the domain's form. */
object TopUpGoldBottomSheetMapper {

    /**
     * The view's originalPrice becomes the domain price, and its points become the only exchange
     * entry, in POINTS.
     */
    fun toDomain(goldPackage: TopUpGoldsBottomSheetDataView.GoldPackage): GoldPackage = GoldPackage(
        name = goldPackage.name,
        imageUrl = goldPackage.imageUrl,
        pricing = goldPackage.pricing.let {
            // The other pricing fields are copied unchanged.
            GoldPackage.Pricing(
                productId = it.productId,
                price = it.originalPrice,
                discountPrice = it.discountPrice,
                finalPrice = it.finalPrice,
                discountRate = it.discountRate,
                exchangeInfo = listOf(GoldPackage.Pricing.CurrencyExchange(IDNCurrency.POINTS, it.points)),
                gold = it.gold,
            )
        },
    )
}
