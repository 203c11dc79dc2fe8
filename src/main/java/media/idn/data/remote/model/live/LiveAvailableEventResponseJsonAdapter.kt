/*
 * Maps LiveAvailableEventResponse to and from JSON with Moshi. fromJson reads the object one key
 * at a time and matches each name to an index in the options table. It passes the nested event to
 * an Event adapter and both strings to one shared String adapter, and builds the response only
 * when all three fields were found. toJson writes the same three names in fixed order and rejects
 * a null value.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveAvailableEventResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveAvailableEventResponse>() {
    /**
     * The order here sets the indices selectName returns (0 event, 1 title, 2 description), so the
     * when branches in fromJson must match it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "event",
            "title",
            "description",
        )

    private val eventAdapter: JsonAdapter<LiveAvailableEventResponse.Event> =
        moshi.adapter(
            LiveAvailableEventResponse.Event::class.java,
            emptySet(),
            "event",
        )

    /**
     * One String adapter serves both title and description; the "title" argument only names the
     * field for Moshi's error reporting.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("LiveAvailableEventResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): LiveAvailableEventResponse {
        var event: LiveAvailableEventResponse.Event? = null
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        // A key that appears twice keeps its later value, and a JSON null for any of the three
        // fields throws unexpectedNull instead of being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    event =
                        eventAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "event",
                                "event",
                                reader,
                            )

                1 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )

                2 ->
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "description",
                                "description",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field missing from the object is still null here and raises missingProperty; for
        // example, JSON with only event and title fails on description.
        return LiveAvailableEventResponse(
            event = event ?: throw Util.missingProperty("event", "event", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LiveAvailableEventResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value_.event)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
