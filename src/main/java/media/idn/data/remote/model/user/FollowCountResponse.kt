package media.idn.data.remote.model.user

import com.squareup.moshi.Json

/** A user's follower and following counts, and whether the caller follows them. */
data class FollowCountResponse(
    val followers: Int? = null,
    val following: Int? = null,
    @Json(name = "is_follow") val isFollow: Boolean? = null,
)
