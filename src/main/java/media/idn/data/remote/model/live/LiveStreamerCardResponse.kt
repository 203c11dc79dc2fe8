/*
 * Moshi model for a streamer card: identity and follow fields at the top level, with category and
 * group lists, optional tiers and an optional live room that can carry a paid-room price.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import media.idn.data.remote.model.user.tier.TiersResponse

/**
 * The generated adapter rejects JSON where a non-null field without a default is missing or null,
 * so only tiers, room and the nullable room fields may be absent.
 */
@JsonClass(generateAdapter = true)
data class LiveStreamerCardResponse(
    @Json(name = "name") val name: String,
    @Json(name = "image_url") val thumbnail: String,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "is_follow") val isFollowing: Boolean,
    @Json(name = "username") val username: String,
    @Json(name = "short_id") val shortId: String,
    @Json(name = "categories") val categories: List<Category>,
    @Json(name = "groups") val groups: List<Group>,
    @Json(name = "tiers") val tiers: TiersResponse?,
    @Json(name = "liveroom") val room: Room?
) {
    data class Category(
        @Json(name = "name") val name: String,
        @Json(name = "slug") val slug: String
    )

    data class Group(
        @Json(name = "name") val name: String,
        @Json(name = "slug") val slug: String
    )

    /**
     * The price is a whole Long paired with its currency code.
     */
    data class Plus(
        @Json(name = "liveroom_price") val price: Long,
        @Json(name = "currency_code") val currency: String
    )

    /**
     * isObs falls back to false only when the key is absent; an explicit null stays null.
     */
    data class Room(
        @Json(name = "slug") val slug: String,
        @Json(name = "title") val title: String,
        @Json(name = "image_url") val thumbnail: String,
        @Json(name = "category") val category: LiveCategoryResponse,
        @Json(name = "live_at") val liveAt: Long,
        @Json(name = "status") val status: String,
        @Json(name = "live_type") val liveType: String?,
        @Json(name = "is_obs") val isObs: Boolean? = false,
        @Json(name = "room_identifier") val roomIdentifier: String,
        @Json(name = "playback_url") val playbackUrl: String?,
        @Json(name = "idnliveplus") val plus: Plus?
    )
}
