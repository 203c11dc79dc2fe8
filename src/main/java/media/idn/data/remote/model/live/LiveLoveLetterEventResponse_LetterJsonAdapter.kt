/*
 * Converts LiveLoveLetterEventResponse.Letter to and from JSON, reading the message as a string
 * and passing the nested recipient and type objects to adapters from the given Moshi. Reading
 * makes one pass over the object's keys, keeps the last value for each known key and skips the
 * rest; all three fields are required and non-null. Writing emits message, recipient and type in
 * that order.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveLoveLetterEventResponse_LetterJsonAdapter(moshi: Moshi) : JsonAdapter<LiveLoveLetterEventResponse.Letter>() {

    /**
     * selectName maps message to 0, recipient to 1, type to 2 and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "recipient", "type")
    /**
     * Only the message field uses this string adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val recipientAdapter: JsonAdapter<LiveLoveLetterEventResponse.Recipient> = moshi.adapter(LiveLoveLetterEventResponse.Recipient::class.java, emptySet(), "recipient")
    private val typeAdapter: JsonAdapter<LiveLoveLetterEventResponse.Type> = moshi.adapter(LiveLoveLetterEventResponse.Type::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): LiveLoveLetterEventResponse.Letter {
        var message: String? = null
        var recipient: LiveLoveLetterEventResponse.Recipient? = null
        var type: LiveLoveLetterEventResponse.Type? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    // A JSON null here throws at once; a repeated key overwrites the earlier
                    // value.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                1 -> {
                    recipient = recipientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient", "recipient", reader)
                }
                2 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    // Skips an unrecognised key together with its value, however deeply that value
                    // is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field still null after the loop throws; for example, an object with only message
        // and type fails on recipient.
        return LiveLoveLetterEventResponse.Letter(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            recipient = recipient ?: throw Util.missingProperty("recipient", "recipient", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )

    }

    override fun toJson(writer: JsonWriter, value_: LiveLoveLetterEventResponse.Letter?) {
        // Null input throws rather than writing JSON null; wrapping the adapter with nullSafe()
        // allows it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("recipient")
        recipientAdapter.toJson(writer, value_.recipient)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LiveLoveLetterEventResponse.Letter)"
}
