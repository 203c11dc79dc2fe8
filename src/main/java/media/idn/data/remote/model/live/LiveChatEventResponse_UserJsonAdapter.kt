/*
 * Maps JSON user objects to LiveChatEventResponse.User and back, renaming avatar_url, level_tier
 * and streamer_level_tier to avatar, tierLevel and streamerTierLevel. Only name is required: a
 * null name fails while reading, and an absent one fails once the object is closed. Every other
 * field stays null when it is missing. One adapter handles the required string and another handles
 * the optional strings, and a single nullable Int adapter serves both tier keys.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveChatEventResponse_UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveChatEventResponse.User>() {
    /**
     * The order here matches when branches 0 to 5 in fromJson, so inserting a key shifts every
     * later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid",
            "name",
            "avatar_url",
            "level_tier",
            "streamer_level_tier",
            "label"
        )

    /**
     * Shared by uuid, avatar_url and label, even though its lookup is named after uuid.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "tierLevel")

    override fun fromJson(reader: JsonReader): LiveChatEventResponse.User {
        var uuid: String? = null
        var name: String? = null
        var avatarUrl: String? = null
        var levelTier: Int? = null
        var streamerLevelTier: Int? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )

                2 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                // level_tier and streamer_level_tier go through the same adapter but into separate
                // locals.
                3 -> levelTier = nullableIntAdapter.fromJson(reader)
                4 -> streamerLevelTier = nullableIntAdapter.fromJson(reader)
                5 -> label = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"A","level_tier":3,"x":1} skips x and yields a User with name A,
        // tierLevel 3 and all other fields null.
        return LiveChatEventResponse.User(
            uuid = uuid,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            avatar = avatarUrl,
            tierLevel = levelTier,
            streamerTierLevel = streamerLevelTier,
            label = label
        )
    }

    /**
     * Each field is written under its JSON name, so avatar goes out as avatar_url. Whether null
     * values appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LiveChatEventResponse.User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("level_tier")
        nullableIntAdapter.toJson(writer, value_.tierLevel)
        writer.name("streamer_level_tier")
        nullableIntAdapter.toJson(writer, value_.streamerTierLevel)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    /**
     * The capacity of 48 is 21 prefix characters, plus the 26-character qualified type name, plus
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("LiveChatEventResponse.User").append(')')
    }
}
