/*
 * Converts LiveLoveLetterEventResponse to and from JSON, handing the nested user and letter
 * objects to adapters obtained from the given Moshi. Reading scans the object's keys once, keeps
 * the last value seen for each known key, skips unknown keys and builds the response after the
 * closing brace; writing emits user, then letter.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveLoveLetterEventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LiveLoveLetterEventResponse>() {

    /**
     * Key order sets the indices selectName returns: 0 for user, 1 for letter, -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "letter")

    private val userAdapter: JsonAdapter<LiveLoveLetterEventResponse.User> = moshi.adapter(LiveLoveLetterEventResponse.User::class.java, emptySet(), "user")
    private val letterAdapter: JsonAdapter<LiveLoveLetterEventResponse.Letter> = moshi.adapter(LiveLoveLetterEventResponse.Letter::class.java, emptySet(), "letter")

    override fun fromJson(reader: JsonReader): LiveLoveLetterEventResponse {
        var user: LiveLoveLetterEventResponse.User? = null
        var letter: LiveLoveLetterEventResponse.Letter? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once rather than later as a missing
                    // property.
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                1 -> {
                    letter = letterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("letter", "letter", reader)
                }
                -1 -> {
                    // Consumes an unknown key and its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, so input with only a user object
        // throws a missing-property error for letter.
        return LiveLoveLetterEventResponse(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            letter = letter ?: throw Util.missingProperty("letter", "letter", reader)
        )

    }

    override fun toJson(writer: JsonWriter, value_: LiveLoveLetterEventResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("letter")
        letterAdapter.toJson(writer, value_.letter)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LiveLoveLetterEventResponse)"
}
