/*
 * An article's cover in the editor, with an optional url and media_id.
 */
package media.idn.data.remote.model.editor

import com.squareup.moshi.Json

data class EditorCoverResponse(
    val url: String? = null,
    @Json(name = "media_id") val mediaId: String? = null,
)
