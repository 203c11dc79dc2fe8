/*
 * A home highlight: its type, name and slug, all required.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeHighlightResponse(
    val type: String,
    val name: String,
    val slug: String
)
