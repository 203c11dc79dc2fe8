/*
 * Moshi model for a live event notice: an event with id, slug and URL, plus a display title and
 * description, all non-null and required.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveAvailableEventResponse(
    @Json(name = "event") val event: Event,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String
) {
    data class Event(
        @Json(name = "id") val id: Int,
        @Json(name = "slug") val slug: String,
        @Json(name = "event_url") val eventUrl: String
    )
}
