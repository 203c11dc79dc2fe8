/*
 * Holds a series as an immutable value with optional tags, episodes, pricing, subscription
 * packages and discount badge, and nests recommended series as the same type.
 */
package media.idn.domain.model.norbeRia

import media.idn.domain.model.subscription.SubscriptionPackageList

data class NorbeRiaSeries(
    val id: String,
    val title: String,
    val slug: String,
    val synopsis: String?,
    val cover: String,
    val label: String?,
    val tags: List<Tag>?,
    val episodes: List<NorbeRiaEpisode>?,
    val pricing: NorbeRiaPricing?,
    val isAdult: Boolean,
    val updatedAt: Long?,
    val publishAt: Long?,
    val subscription: SubscriptionPackageList?,
    val discountBadge: DiscountBadge?,
    val viewCount: Int?,
    val recommendationSeries: List<NorbeRiaSeries>?,
) {
    /* start: sub model */
    data class Tag(
        val slug: String,
        val name: String,
    )

    /**
     * Every field is a non-null string, so an absent badge is shown by leaving the parent's
     * discountBadge null.
     */
    data class DiscountBadge(
        val value: String,
        val label: String,
        val labelType: String,
    )

    /* end: sub model */
}
