/*
 * Cached account record holding username, token, refresh token and name, serialized with Moshi.
 */
package media.idn.data.cache.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountCache(
    val username: String,
    val token: String,
    val refreshToken: String,
    val name: String
)
