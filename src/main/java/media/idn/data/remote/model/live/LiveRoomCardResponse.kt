/*
 * Holds one live room card parsed by Moshi from JSON. The @Json names map the server's snake_case
 * keys onto Kotlin properties, and the card nests category, creator and optional paid-room
 * objects.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects a payload where a non-null field such as slug or live_type is
 * missing or null, while nullable fields like live_at just become null.
 */
@JsonClass(generateAdapter = true)
data class LiveRoomCardResponse(
    val slug: String,
    @Json(name = "room_identifier")
    val roomIdentifier: String,
    val title: String,
    @Json(name = "image_url")
    val thumbnail: String,
    val category: LiveCategoryResponse,
    @Json(name = "creator")
    val streamer: LiveStreamerResponse,
    @Json(name = "live_at")
    val liveAt: Long?,
    @Json(name = "scheduled_at")
    val scheduledAt: Long?,
    @Json(name = "playback_url")
    val playbackUrl: String?,
    @Json(name = "view_count")
    val totalViewers: Int?,
    val status: String?,
    @Json(name = "live_type")
    val liveType: String,
    @Json(name = "idnliveplus")
    val plus: Plus?,
) {

    /**
     * Paid-room details read from the idnliveplus key. When that object is present, its price and
     * currency_code must be present too.
     */
    data class Plus(
        @Json(name = "audience_limit")
        val audienceQuota: Int?,
        @Json(name = "exp")
        val expRewards: Long?,
        @Json(name = "liveroom_price")
        val price: Long,
        @Json(name = "currency_code")
        val currency: String,
        val order: Order?,
    ) {
        /**
         * Order id and status, left null when the payload omits the order key.
         */
        data class Order(
            val id: String,
            val status: String,
        )
    }
}
