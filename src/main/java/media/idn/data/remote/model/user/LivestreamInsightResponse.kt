/*
 * Holds the parsed shape of a livestream insight response read with Moshi: one Statistic block of
 * counts, each total paired with a percent value, and an optional list of top gifters, each with
 * an optional tier record. @Json binds snake_case keys to properties, and unannotated properties
 * match keys by their own names.
 */
package media.idn.data.remote.model.user

import com.squareup.moshi.Json
import media.idn.data.remote.model.user.tier.TiersResponse

/**
 * Only topGifters and a gifter's tiers are nullable, so callers must handle null there while every
 * Statistic field is typed non-null.
 */
data class LivestreamInsightResponse(
    val statistic: Statistic,
    @Json(name = "top_gifters")
    val topGifters: List<TopGifters>?
) {
    /**
     * liveDuration alone is a Long and the rest are Int. Some names differ from their keys, such
     * as percentGift for percent_gifts and totalTicketsSold for total_ticket_sold.
     */
    data class Statistic(
        @Json(name = "live_duration")
        val liveDuration: Long,
        @Json(name = "percent_duration")
        val percentDuration: Int,
        @Json(name = "total_livestream")
        val totalLivestream: Int,
        @Json(name = "percent_livestream")
        val percentLivestream: Int,
        @Json(name = "total_unique_viewers")
        val totalUniqueViewers: Int,
        @Json(name = "percent_unique_viewers")
        val percentUniqueViewers: Int,
        @Json(name = "total_viewers")
        val totalViewers: Int,
        @Json(name = "percent_viewers")
        val percentViewers: Int,
        @Json(name = "total_followers")
        val totalFollowers: Int,
        @Json(name = "percent_followers")
        val percentFollowers: Int,
        @Json(name = "total_gifts")
        val totalGifts: Int,
        @Json(name = "percent_gifts")
        val percentGift: Int,
        @Json(name = "total_idn_points")
        val totalIdnPoints: Int,
        @Json(name = "percent_points")
        val percentPoints: Int,
        @Json(name = "total_comments")
        val totalComments: Int,
        @Json(name = "percent_comments")
        val percentComments: Int,
        @Json(name = "total_gift_points")
        val totalGiftPoints: Int,
        @Json(name = "percent_gift_points")
        val percentGiftPoints: Int,
        @Json(name = "total_ticket_sold")
        val totalTicketsSold: Int,
        @Json(name = "percent_ticket_sold")
        val percentTicketsSold: Int,
        @Json(name = "total_ticket_points")
        val totalTicketsPoints: Int,
        @Json(name = "percent_ticket_points")
        val percentTicketsPoints: Int
    )

    data class TopGifters(
        val name: String,
        @Json(name = "image_url")
        val imageUrl: String,
        val uuid: String,
        val email: String,
        @Json(name = "is_follow")
        val isFollow: Boolean,
        val username: String,
        @Json(name = "total_gold")
        val totalGold: Int,
        @Json(name = "total_point")
        val totalPoint: Int,
        val tiers: TiersResponse?
    )
}
