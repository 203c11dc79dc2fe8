/*
 * Holds one related live room as Moshi reads it from JSON, with its category nested.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only playbackUrl may be null; a missing non-null key makes the generated adapter fail.
 */
@JsonClass(generateAdapter = true)
data class LiveRelatedRoomResponse(
    @Json(name = "room_identifier") val roomIdentifier: String,
    val slug: String,
    val title: String,
    @Json(name = "image_url") val cover: String,
    @Json(name = "playback_url") val playbackUrl: String?,
    val category: LiveCategoryResponse,
)
