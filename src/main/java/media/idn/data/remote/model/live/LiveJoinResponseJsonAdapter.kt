/*
 * Converts LiveJoinResponse to and from JSON through Moshi, mapping the JSON key access_role to
 * the access property. fromJson reads one object, skips unknown keys and builds the response only
 * after the object ends. toJson writes that single key with the list sub-adapter fetched at
 * construction.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiveJoinResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveJoinResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_role")

    private val listOfLiveRoleAccessResponseAdapter: JsonAdapter<List<LiveRoleAccessResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LiveRoleAccessResponse::class.java), emptySet(), "access")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LiveJoinResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LiveJoinResponse {
        var access: List<LiveRoleAccessResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for access_role throws at once, and an absent key throws
                // missingProperty after endObject; both errors pair the property name access with
                // the JSON name access_role.
                0 -> access = listOfLiveRoleAccessResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access", "access_role", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LiveJoinResponse(
            access = access ?: throw Util.missingProperty("access", "access_role", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveJoinResponse?) {
        // A null root value is refused; callers needing null output must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_role")
        listOfLiveRoleAccessResponseAdapter.toJson(writer, value_.access)
        writer.endObject()
    }
}
