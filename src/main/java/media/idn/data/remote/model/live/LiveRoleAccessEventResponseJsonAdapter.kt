/*
 * Converts LiveRoleAccessEventResponse to and from JSON through Moshi, mapping the JSON keys
 * access_role, user, user_message and eventType onto the properties access, user, message and
 * eventType. fromJson accepts keys in any order by matching them against the options table and
 * hands each value to a nested adapter that is built once from the supplied Moshi instance.
 * Unknown keys are skipped, and only access_role is required. toJson writes all four keys in a
 * fixed order and emits null values for absent optional properties.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiveRoleAccessEventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LiveRoleAccessEventResponse>() {
    
    /**
     * The index of each name here must match the when branches in fromJson: selectName returns 0
     * for "access_role", 3 for "eventType" and -1 for any other key.
     */
    private val options = JsonReader.Options.of(
        "access_role",
        "user",
        "user_message",
        "eventType"
    )
    
    /**
     * The last argument is the property name Moshi uses in its error messages; it is not a JSON
     * key.
     */
    private val listOfLiveRoleAccessResponseAdapter = moshi.adapter<List<LiveRoleAccessResponse>>(
        Types.newParameterizedType(List::class.java, LiveRoleAccessResponse::class.java),
        emptySet(),
        "access"
    )
    
    private val nullableUserAdapter = moshi.adapter<LiveRoleAccessEventResponse.User?>(
        LiveRoleAccessEventResponse.User::class.java,
        emptySet(),
        "user"
    )
    private val nullableMessageAdapter = moshi.adapter<LiveRoleAccessEventResponse.Message?>(
        LiveRoleAccessEventResponse.Message::class.java,
        emptySet(),
        "message"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "eventType")
    
    
    override fun fromJson(reader: JsonReader): LiveRoleAccessEventResponse {
        var access: List<LiveRoleAccessResponse>? = null
        var user: LiveRoleAccessEventResponse.User? = null
        var message: LiveRoleAccessEventResponse.Message? = null
        var eventType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    access = listOfLiveRoleAccessResponseAdapter.fromJson(reader)
                    // An explicit JSON null for access_role fails here with an unexpected-null
                    // error instead of being stored.
                    if (access == null) throw Util.unexpectedNull("access", "access_role", reader)
                }
                1 -> user = nullableUserAdapter.fromJson(reader)
                2 -> message = nullableMessageAdapter.fromJson(reader)
                3 -> eventType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If access is still null at this point, the key never appeared, so a missing-property
        // error is raised; the three optional properties simply stay null.
        return LiveRoleAccessEventResponse(
            access ?: throw Util.missingProperty("access", "access_role", reader),
            user,
            message,
            eventType
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: LiveRoleAccessEventResponse?) {
        if (value_ == null) {
            // A null root value is rejected; callers that need nulls must go through the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("access_role")
        listOfLiveRoleAccessResponseAdapter.toJson(writer, value_.access)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("user_message")
        nullableMessageAdapter.toJson(writer, value_.message)
        writer.name("eventType")
        nullableStringAdapter.toJson(writer, value_.eventType)
        writer.endObject()
    }
    
    /**
     * Produces "GeneratedJsonAdapter(LiveRoleAccessEventResponse)", with the builder sized to that
     * text's length in advance.
     */
    override fun toString() =
        "GeneratedJsonAdapter(LiveRoleAccessEventResponse)".length.let { it ->
            StringBuilder(it).apply {
                append(    "GeneratedJsonAdapter")
                append('(').append("LiveRoleAccessEventResponse").append(')')
            }.toString()
        }
}
