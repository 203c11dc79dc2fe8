/*
 * Converts domain series, episode and pricing models into the detail view model, and turns that
 * view model back into a last-watched record. toDetailDataView uses toEpisode for each episode and
 * the toPricingView extension for series and episode prices. Null domain lists become empty lists.
 * toLastWatchSeries is an extension on the view model and reads back fields such as episodes and
 * tags that toDetailDataView fills in.
 */
package media.idn.shortmovie.framework.mapper

import media.idn.core.framework.mapper.SubscriptionPackageMapper
import media.idn.domain.model.norbeRia.NorbeRiaEpisode
import media.idn.domain.model.norbeRia.NorbeRiaPricing
import media.idn.domain.model.norbeRia.NorbeRiaLastWatchSeries
import media.idn.domain.model.norbeRia.NorbeRiaSeries
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView

object NorbeRiaDetailMapper {
    fun NorbeRiaDetailDataView.toLastWatchSeries(
        index: Int,
        position: Long = 0,
        watchedEpisodeIndexes: Set<Int> = emptySet(),
    ): NorbeRiaLastWatchSeries {
        // An out-of-range index gives a null part rather than throwing. For example, index 5 on a
        // three-episode list yields part = null while indexLastWatched still records 5.
        val part = episodes.getOrNull(index)?.part

        return NorbeRiaLastWatchSeries(
            uuid = id,
            slug = slug,
            title = title,
            part = part,
            tags = tags.map { it.name },
            label = label,
            cover = cover,
            indexLastWatched = index,
            playbackPositionMs = position,
            watchedEpisodeIndexes = watchedEpisodeIndexes,
            updatedAt = updatedAt,
            publishAt = publishAt,
        )
    }

    fun toDetailDataView(domain: NorbeRiaSeries): NorbeRiaDetailDataView =
        NorbeRiaDetailDataView(
            id = domain.id,
            title = domain.title,
            slug = domain.slug,
            synopsis = domain.synopsis,
            cover = domain.cover,
            label = domain.label,
            updatedAt = domain.updatedAt,
            publishAt = domain.publishAt,
            tags = domain.tags?.map { NorbeRiaDetailDataView.Tag(
                slug = it.slug,
                name = it.name,
            ) } ?: emptyList(),
            episodes = domain.episodes?.map(::toEpisode) ?: emptyList(),
            pricing = domain.pricing?.toPricingView(),
            isAdult = domain.isAdult,
            subscription = domain.subscription?.let {
                // A missing isSubscribed counts as not subscribed and a null package list becomes
                // empty, so once a subscription exists these fields hold no nulls.
                NorbeRiaDetailDataView.Subscription(
                    isSubscribed = it.isSubscribed ?: false,
                    packages = it.subscriptionPackages?.map { subscriptionPackage ->
                        SubscriptionPackageMapper.toDataView(subscriptionPackage)
                    }.orEmpty()
                )
            },
            viewCount = domain.viewCount
        )

    /**
     * isUnlocked is the inverse of hasLocked, so an episode with hasLocked = true maps to
     * isUnlocked = false.
     */
    fun toEpisode(domain: NorbeRiaEpisode): NorbeRiaDetailDataView.Episode =
        NorbeRiaDetailDataView.Episode(
            id = domain.id,
            title = domain.title,
            slug = domain.slug,
            part = domain.part,
            url = domain.videoUrl,
            pricing = domain.pricing?.toPricingView(),
            purchasedState = domain.purchasedState,
            isUnlocked = !domain.hasLocked,
            isEligibleAds = domain.isEligibleAds,
        )

    fun NorbeRiaPricing.toPricingView(): NorbeRiaDetailDataView.Pricing =
        NorbeRiaDetailDataView.Pricing(
            currency = currency,
            amount = amount,
            baseAmount = baseAmount,
            promotion = promotion?.let {
                // Only label and duration come from the domain promotion; remainingTime is always
                // set to 0 here.
                NorbeRiaDetailDataView.Promotion(
                    label = it.label,
                    duration = it.duration,
                    remainingTime = 0L
                )
            }
        )
}
