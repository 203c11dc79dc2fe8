/*
 * Converts a series response into NorbeRiaSeries. Episodes and pricing go through the private
 * toEpisode and toPricing, and the subscription goes through SubscriptionMapper. Each episode's
 * purchase state is derived from whether it has a price and whether it is unlocked. The object
 * keeps no state.
 */
package media.idn.data.remote.mapper.shortMovie

import media.idn.data.remote.mapper.subscription.SubscriptionMapper
import media.idn.data.remote.model.norbeRia.NorbeRiaEpisodeResponse
import media.idn.data.remote.model.norbeRia.NorbeRiaPricingResponse
import media.idn.data.remote.model.norbeRia.NorbeRiaSeriesResponse
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.norbeRia.NorbeRiaEpisode
import media.idn.domain.model.norbeRia.NorbeRiaPricing
import media.idn.domain.model.norbeRia.NorbeRiaPurchasedState
import media.idn.domain.model.norbeRia.NorbeRiaSeries

object SeriesMapper {

    /**
     * Tags, episodes, pricing, subscription and the discount badge stay null when missing instead
     * of becoming empty. isAdult defaults to false, poster is stored as cover, and
     * recommendationSeries is always null here.
     */
    fun toSeries(response: NorbeRiaSeriesResponse): NorbeRiaSeries = NorbeRiaSeries(
        id = response.id,
        title = response.title,
        slug = response.slug,
        synopsis = response.synopsis,
        cover = response.poster,
        label = response.label,
        tags = response.tags?.map { NorbeRiaSeries.Tag(it.slug, it.name) },
        episodes = response.episodes?.map(::toEpisode),
        pricing = response.pricing?.let(::toPricing),
        isAdult = response.isAdult == true,
        updatedAt = response.updatedAt,
        publishAt = response.publishAt,
        subscription = response.subscription?.let(SubscriptionMapper::toSubscriptionPackageList),
        discountBadge = response.discountBadge?.let { NorbeRiaSeries.DiscountBadge(it.value, it.label, it.labelType) },
        viewCount = response.viewCount,
        recommendationSeries = null,
    )

    /** An episode without a price is free; a priced one is locked until bought. */
    private fun toEpisode(response: NorbeRiaEpisodeResponse) = NorbeRiaEpisode(
        id = response.id,
        title = response.title,
        slug = response.slug,
        part = response.part,
        pricing = response.pricing?.let(::toPricing),
        type = response.type,
        purchasedState = when {
            // The order matters here: a missing price gives FREE even when isUnlocked is true. A
            // priced episode whose isUnlocked is null or false is LOCKED.
            response.pricing == null -> NorbeRiaPurchasedState.FREE
            response.isUnlocked == true -> NorbeRiaPurchasedState.PURCHASED
            else -> NorbeRiaPurchasedState.LOCKED
        },
        videoUrl = response.videoUrl,
        isEligibleAds = response.isEligibleAds,
    )

    /**
     * The currency code is resolved through IDNCurrency.byIdentifier, and amount and baseAmount
     * are copied as given. A promotion keeps only its label and duration.
     */
    private fun toPricing(response: NorbeRiaPricingResponse) = NorbeRiaPricing(
        currency = IDNCurrency.byIdentifier(response.currencyCode),
        amount = response.amount,
        baseAmount = response.baseAmount,
        promotion = response.promotion?.let { NorbeRiaPricing.Promotion(it.label, it.duration) },
    )
}
