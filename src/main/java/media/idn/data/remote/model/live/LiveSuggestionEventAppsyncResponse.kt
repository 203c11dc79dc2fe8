/*
 * Models the AppSync payload for a live-room suggestion event: a nullable nested event holding its
 * identifier, room slug, suggestion type string and a data string.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveSuggestionEventAppsyncResponse(
    @Json(name = "onSuggestionEvent") val response: LiveSuggestionEventResponse?
) {
    data class LiveSuggestionEventResponse(
        @Json(name = "uuid") val uuid: String,
        @Json(name = "roomSlug") val roomSlug: String,
        @Json(name = "typeSuggestion") val typeSuggestion: String,
        @Json(name = "data") val data: String
    )

    companion object {
        /**
         * Two known typeSuggestion values, one for gift suggestions and one for gold suggestions.
         */
        const val TYPE_GIFT = "gift-suggestion"
        const val TYPE_TOP_UP = "gold-suggestion"
    }
}
