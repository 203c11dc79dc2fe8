/*
 * A static content entry: name, slug and a string value, all required.
 */
package media.idn.data.remote.model.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentStaticResponse(
    val name: String,
    val slug: String,
    val value: String
)
