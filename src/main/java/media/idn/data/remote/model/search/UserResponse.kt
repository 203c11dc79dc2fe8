package media.idn.data.remote.model.search

import com.squareup.moshi.Json
import media.idn.data.remote.model.user.tier.TiersResponse

/** A member in search results and recommendations. */
data class UserResponse(
    val uuid: String?,
    val username: String,
    val name: String,
    @Json(name = "avatar") val avatar: String?,
    @Json(name = "is_follow") val isFollow: Boolean = false,
    val tiers: TiersResponse? = null,
)
