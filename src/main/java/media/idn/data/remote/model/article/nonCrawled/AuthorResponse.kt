/*
 * A non-crawled article's author: image_url and is_follow are required, while uuid, email and
 * username may be absent.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorResponse(
    @Json(name = "image_url") val avatar: String,
    @Json(name = "is_follow") val isFollow: Boolean,
    val name: String,
    val uuid: String? = null,
    val email: String? = null,
    val username: String? = null
)
