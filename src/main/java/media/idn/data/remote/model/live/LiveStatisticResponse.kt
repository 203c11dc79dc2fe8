/*
 * Holds a live stream's totals and its top gifters as Moshi reads them, with each gifter nested as
 * Gifter.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ticketsSold and ticketPointsReceived default to null, so a response without ticket keys still
 * parses, while every other key must be present; duration alone is read as a Long.
 */
@JsonClass(generateAdapter = true)
data class LiveStatisticResponse(
    @Json(name = "live_duration") val duration: Long,
    @Json(name = "total_viewers") val totalViewers: Int,
    @Json(name = "total_unique_viewers") val totalUniqueViewers: Int,
    @Json(name = "total_followers") val totalFollowers: Int,
    @Json(name = "total_comments") val totalComments: Int,
    @Json(name = "total_gifts") val totalGifts: Int,
    @Json(name = "total_gift_points") val giftPointsReceived: Int,
    @Json(name = "total_ticket_sold") val ticketsSold: Int? = null,
    @Json(name = "total_ticket_points") val ticketPointsReceived: Int? = null,
    @Json(name = "top_gifters") val topGifters: List<LiveStatisticResponse.Gifter>
) {

    /**
     * Every Gifter field is required; goldGifted is read from total_gold and isFollowed from
     * is_follow.
     */
    @JsonClass(generateAdapter = true)
    data class Gifter(
        val uuid: String,
        val username: String,
        val name: String,
        @Json(name = "image_url") val avatar: String,
        @Json(name = "total_gold") val goldGifted: Int,
        @Json(name = "is_follow") val isFollowed: Boolean
    )
}
