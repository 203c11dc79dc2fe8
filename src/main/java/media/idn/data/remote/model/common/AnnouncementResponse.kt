/*
 * An announcement: only the message is required, and the optional url comes with link text read
 * from hyperlink_text.
 */
package media.idn.data.remote.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnnouncementResponse(
    val title: String? = null,
    val message: String,
    val url: String? = null,
    @Json(name = "hyperlink_text") val textLink: String? = null
)
