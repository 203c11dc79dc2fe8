/*
 * A content type entry with title, slug and uuid, with its kind read from content_type.
 */
package media.idn.data.remote.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentTypeResponse(
    val title: String,
    val slug: String,
    val uuid: String,
    @Json(name = "content_type") val contentType: String
)
