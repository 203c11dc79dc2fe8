package media.idn.data.remote.model.referral

import com.squareup.moshi.Json

/** One page of the friends the user referred, and how many there are in all. */
data class ReferralFriendsProgressResponse(
    @Json(name = "friends") val friends: List<Friend>,
    @Json(name = "count") val count: Int,
) {
    /** progress runs from 0 to 1; is_received tells whether its reward was claimed. */
    data class Friend(
        @Json(name = "uuid") val uuid: String,
        @Json(name = "name") val name: String,
        @Json(name = "photo") val photo: String,
        @Json(name = "progress") val progress: Float,
        @Json(name = "is_received") val isReceived: Boolean,
    )
}
