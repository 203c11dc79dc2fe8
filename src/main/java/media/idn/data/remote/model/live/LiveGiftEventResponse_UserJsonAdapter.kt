/*
 * Converts the user object of a live gift event between JSON and LiveGiftEventResponse.User,
 * renaming avatar_url, level_tier and streamer_level_tier to avatar, tierLevel and
 * streamerTierLevel. Only uuid and name are required. The other three fields stay null when their
 * key is absent or null.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LiveGiftEventResponse_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveGiftEventResponse.User>() {
    /**
     * selectName returns the position in this list, which must match the when branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of(
        "uuid", "name", "avatar_url", "level_tier", "streamer_level_tier"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "uuid"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "avatar"
    )
    /**
     * Built on the boxed Integer type, so a JSON null reads as a null tier instead of failing,
     * unlike a primitive int adapter.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "tierLevel"
    )

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
                .append("LiveGiftEventResponse.User")
                .append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LiveGiftEventResponse.User {
        reader.beginObject()
        // Variables to hold values
        var uuid: String? = null
        var name: String? = null
        var avatar: String? = null
        var tierLevel: Int? = null
        var streamerTierLevel: Int? = null

        // Unknown keys are skipped by name and value, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid",
                    "uuid",
                    reader
                )
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                // The last three branches never throw: {"uuid":"a","name":"b","level_tier":null}
                // yields a User with avatar, tierLevel and streamerTierLevel all null.
                2 -> avatar = nullableStringAdapter.fromJson(reader)
                3 -> tierLevel = nullableIntAdapter.fromJson(reader)
                4 -> streamerTierLevel = nullableIntAdapter.fromJson(reader)
            }
        }

        // Only uuid and name are checked after the object closes; a missing uuid throws
        // missingProperty naming uuid.
        reader.endObject()
        return LiveGiftEventResponse.User(
            uuid = uuid ?: throw Util.missingProperty(
                "uuid",
                "uuid",
                reader
            ),
            name = name ?: throw Util.missingProperty(
                "name",
                "name",
                reader
            ),
            avatar = avatar,
            tierLevel = tierLevel,
            streamerTierLevel = streamerTierLevel,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LiveGiftEventResponse.User?) {
        // A null User is rejected here; a caller who needs to write null wraps this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("level_tier")
        nullableIntAdapter.toJson(writer, value_.tierLevel)
        writer.name("streamer_level_tier")
        nullableIntAdapter.toJson(writer, value_.streamerTierLevel)
        writer.endObject()
    }
}
