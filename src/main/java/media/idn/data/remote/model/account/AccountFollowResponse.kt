package media.idn.data.remote.model.account

import com.squareup.moshi.Json

/**
 * One page of a user's followers or followings; next_cursor is null on the last page.
 */
data class AccountFollowResponse(
    val accounts: List<AccountResponse> = emptyList(),
    @Json(name = "next_cursor") val nextCursor: String? = null
)
