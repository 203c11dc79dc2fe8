/*
 * Maps JSON chat objects with keys id, bubble_chat, pinned and message to
 * LiveChatEventResponse.Chat and back. id and bubble_chat may be null or absent, while pinned and
 * message must be present and non-null. fromJson checks this in two places: an explicit null is
 * rejected while the key is read, and a missing key is rejected after the object closes. Unknown
 * keys are skipped, and toJson writes the four keys in a fixed order.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveChatEventResponse_ChatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveChatEventResponse.Chat>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "bubble_chat", "pinned", "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This adapter is obtained for the boxed Boolean type, so a JSON null for bubble_chat can be
     * kept as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBubbleChat")

    /**
     * This adapter is obtained for the primitive boolean type, separate from the boxed adapter
     * above that is used for the optional key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isPinned")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * A null local means the key has not been seen yet; if a key repeats, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): LiveChatEventResponse.Chat {
        var id: String? = null
        var isBubbleChat: Boolean? = null
        var isPinned: Boolean? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> isBubbleChat = nullableBooleanAdapter.fromJson(reader)
                2 -> isPinned = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isPinned", "pinned", reader
                    )

                3 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "message", "message", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"message":"hi"} leaves id and isBubbleChat null but throws on pinned, because
        // isPinned was never assigned.
        return LiveChatEventResponse.Chat(
            id = id,
            isBubbleChat = isBubbleChat,
            isPinned = isPinned ?: throw Util.missingProperty("isPinned", "pinned", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveChatEventResponse.Chat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("bubble_chat")
        nullableBooleanAdapter.toJson(writer, value_.isBubbleChat)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value_.isPinned)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * The capacity of 48 is 21 prefix characters, plus the 26-character qualified type name, plus
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("LiveChatEventResponse.Chat").append(')')
    }
}
