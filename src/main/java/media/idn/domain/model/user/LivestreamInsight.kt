/*
 * Immutable domain model that bundles a livestream's aggregate statistics with an optional list of
 * top gifters, held as plain nested data classes with no logic of their own.
 */
package media.idn.domain.model.user

import media.idn.domain.model.user.tier.Tiers

data class LivestreamInsight(
    val statistic: Statistic,
    val topGifters: List<TopGifters>?,
) {
    /**
     * Each total is paired with a percent field; only liveDuration is a Long, and all the others
     * are Int.
     */
    data class Statistic(
        val liveDuration: Long,
        val percentDuration: Int,
        val totalLivestream: Int,
        val percentLivestream: Int,
        val totalUniqueViewers: Int,
        val percentUniqueViewers: Int,
        val totalViewers: Int,
        val percentViewers: Int,
        val totalFollowers: Int,
        val percentFollowers: Int,
        val totalGifts: Int,
        val percentGifts: Int,
        val totalIdnPoints: Int,
        val percentPoints: Int,
        val totalComments: Int,
        val percentComments: Int,
        val totalGiftPoints: Int,
        val percentGiftPoints: Int,
        val totalTicketsSold: Int,
        val percentTicketsSold: Int,
        val totalTicketsPoints: Int,
        val percentTicketsPoints: Int,
    )

    /**
     * Only tiers may be null; every other gifter field is non-null.
     */
    data class TopGifters(
        val name: String,
        val imageUrl: String,
        val uuid: String,
        val email: String,
        val isFollow: Boolean,
        val username: String,
        val totalGold: Int,
        val totalPoint: Int,
        val tiers: Tiers?,
    )
}
