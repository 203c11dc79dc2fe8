/*
 * Models the JSON preview of a paid live room: its text fields, optional start and scheduled
 * times, viewer count, nested category and creator objects, and a nested pricing block. The Json
 * annotations map the snake_case keys onto the Kotlin property names.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRoomPlusPreviewResponse(
    val slug: String,
    @Json(name = "room_identifier")
    val roomIdentifier: String,
    val title: String,
    @Json(name = "image_url")
    val coverUrl: String,
    val status: String,
    @Json(name = "live_at")
    val liveAt: Long?,
    @Json(name = "scheduled_at")
    val scheduledAt: Long?,
    @Json(name = "view_count")
    val totalViewers: Int,
    val category: LiveCategoryResponse,
    @Json(name = "creator")
    val streamer: LiveStreamerResponse,
    @Json(name = "idnliveplus")
    val info: Info
) {

    /**
     * Pricing block read from the idnliveplus key. The audience limit, exp reward and order fields
     * are nullable, while price, currency and description are not.
     */
    data class Info(
        @Json(name = "liveroom_price")
        val price: Long,
        @Json(name = "currency_code")
        val currency: String,
        @Json(name = "audience_limit")
        val audienceLimit: Int?,
        @Json(name = "exp")
        val expRewards: Long?,
        val description: String,
        val order: LivePlusTransactionResponse?
    )
}
