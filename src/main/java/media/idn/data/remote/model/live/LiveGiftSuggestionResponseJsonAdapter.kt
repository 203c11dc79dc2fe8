/*
 * Converts LiveGiftSuggestionResponse to and from JSON with Moshi, using sub-adapters fetched once
 * from the Moshi instance when the adapter is built. fromJson walks the object's keys, matches
 * each against a fixed name table by index, and hands the value to the matching sub-adapter.
 * Values collect in local nullables and are checked only after the object closes, so a missing
 * required key fails at the end. toJson writes all six keys in a fixed order.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import media.idn.data.remote.model.live.LiveGiftSuggestionResponse.Criteria
import media.idn.data.remote.model.live.LiveGiftSuggestionResponse.Gift

class LiveGiftSuggestionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveGiftSuggestionResponse>() {
    /**
     * Index order must match the when branches in fromJson, from 0 for id to 5 for criteria;
     * reordering these names without the branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "message",
        "icon", "gifts", "criteria")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Obtained with the same call as stringAdapter; only its declared nullable type differs, and
     * fromJson relies on it to accept a JSON null for icon.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    private val listOfGiftAdapter: JsonAdapter<List<Gift>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Gift::class.java),
        emptySet(), "gifts")

    private val criteriaAdapter: JsonAdapter<Criteria> =
        moshi.adapter(Criteria::class.java, emptySet(), "criteria")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("LiveGiftSuggestionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LiveGiftSuggestionResponse {
        var id: String? = null
        var title: String? = null
        var message: String? = null
        var icon: String? = null
        var gifts: List<Gift>? = null
        var criteria: Criteria? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a key not in options; for example
            // {"id":"a","extra":1} yields 0 and then -1.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once, naming both the
                // property and the JSON key; a repeated key simply overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                // icon accepts a JSON null without error and stays null when the key is absent.
                3 -> icon = nullableStringAdapter.fromJson(reader)
                4 -> gifts = listOfGiftAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gifts",
                    "gifts", reader)
                5 -> criteria = criteriaAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("criteria", "criteria", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id, title, message, gifts or criteria throws missingProperty here, while a
        // missing icon yields null.
        return LiveGiftSuggestionResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            icon = icon,
            gifts = gifts ?: throw Util.missingProperty("gifts", "gifts", reader),
            criteria = criteria ?: throw Util.missingProperty("criteria", "criteria", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveGiftSuggestionResponse?) {
        // A null root value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        // The icon name is written for every value; whether a null icon appears in the output
        // depends on the writer's null-serialization setting.
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("gifts")
        listOfGiftAdapter.toJson(writer, value_.gifts)
        writer.name("criteria")
        criteriaAdapter.toJson(writer, value_.criteria)
        writer.endObject()
    }
}
