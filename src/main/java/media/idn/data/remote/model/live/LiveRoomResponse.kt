/*
 * Describes the live-room object returned by the server, which Moshi parses into LiveRoomResponse.
 * The @Json annotations map snake_case keys onto property names, and some keys get new names, such
 * as image_url to thumbnail and creator to streamer.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds this adapter at compile time. Non-null properties such as slug, title, thumbnail,
 * category and streamer must be present in the JSON or parsing fails. isObs becomes false only
 * when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class LiveRoomResponse(
    val slug: String,
    @Json(name = "room_identifier")
    val roomIdentifier: String?,
    @Json(name = "chat_room_id")
    val chatRoomId: String?,
    val title: String,
    @Json(name = "image_url")
    val thumbnail: String,
    val status: String?,
    @Json(name = "view_count")
    val totalViewers: Int?,
    @Json(name = "live_at")
    val liveAt: Long?,
    @Json(name = "end_at")
    val endAt: Long?,
    @Json(name = "scheduled_at")
    val scheduledAt: Long?,
    val category: LiveCategoryResponse,
    @Json(name = "creator")
    val streamer: LiveStreamerResponse,
    @Json(name = "is_notified")
    val isNotified: Boolean?,
    val entity: LiveEntityResponse?,
    val statistic: LiveStatisticResponse?,
    @Json(name = "playback_url")
    val playbackUrl: String?,
    @Json(name = "live_type")
    val liveType: String?,
    @Json(name = "idnliveplus")
    val plus: Plus?,
    @Json(name = "live_duration")
    val duration: Long?,
    @Json(name = "is_obs")
    val isObs: Boolean? = false,
    @Json(name = "video_state")
    val videoState: String?,
) {
    /**
     * Holds the contents of the idnliveplus object. Price and currency are required whenever that
     * object appears, while audienceLimit and order may be missing.
     */
    data class Plus(
        @Json(name = "liveroom_price")
        val price: Long,
        @Json(name = "currency_code")
        val currency: String,
        @Json(name = "audience_limit")
        val audienceLimit: Int?,
        val order: LivePlusTransactionResponse?,
    )
}
