package media.idn.data.remote.model.user

import com.squareup.moshi.Json
import media.idn.data.remote.model.user.tier.TiersResponse

/** A user as the search and the recommendations list them. */
data class UserResponse(
    val uuid: String?,
    val username: String,
    val name: String,
    val avatar: String?,
    @Json(name = "is_follow") val isFollow: Boolean?,
    val tiers: TiersResponse?
)
