/*
 * An article's author: uuid and name are required, and the avatar is read from avatar_url.
 */
package media.idn.data.remote.model.article

import com.squareup.moshi.Json

data class AuthorResponse(
    val uuid: String,
    val name: String,
    val username: String? = null,
    @Json(name = "avatar_url") val avatar: String? = null
)
