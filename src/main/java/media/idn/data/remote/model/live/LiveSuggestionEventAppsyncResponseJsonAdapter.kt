/*
 * Reads and writes LiveSuggestionEventAppsyncResponse with Moshi's streaming API. fromJson walks
 * one JSON object, passes the onSuggestionEvent value to a delegate adapter for the nested event,
 * and skips every other key. toJson writes that single key back through the same delegate. The
 * delegate is built once in the constructor and reused on every call.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LiveSuggestionEventAppsyncResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveSuggestionEventAppsyncResponse>() {

    /**
     * selectName returns 0 for onSuggestionEvent, the only entry here, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onSuggestionEvent")
    private val nullableLiveSuggestionEventResponseAdapter: JsonAdapter<LiveSuggestionEventAppsyncResponse.LiveSuggestionEventResponse?> =
        moshi.adapter(LiveSuggestionEventAppsyncResponse.LiveSuggestionEventResponse::class.java, emptySet(), "response")

    override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(LiveSuggestionEventAppsyncResponse)") }

    override fun fromJson(reader: JsonReader): LiveSuggestionEventAppsyncResponse {
        // Stays null when the object has no onSuggestionEvent key.
        var response: LiveSuggestionEventAppsyncResponse.LiveSuggestionEventResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key repeats, each read overwrites the last, so the final occurrence
                    // wins.
                    response = nullableLiveSuggestionEventResponseAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LiveSuggestionEventAppsyncResponse(response = response)
    }

    override fun toJson(writer: JsonWriter, value_: LiveSuggestionEventAppsyncResponse?) {
        // Only the outer value must be non-null; a null response inside it is handed to the
        // delegate.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("onSuggestionEvent")
        nullableLiveSuggestionEventResponseAdapter.toJson(writer, value_.response)

        writer.endObject()
    }
}
