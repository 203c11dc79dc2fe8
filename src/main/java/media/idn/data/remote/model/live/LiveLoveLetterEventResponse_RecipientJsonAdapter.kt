/*
 * Converts a LiveLoveLetterEventResponse.Recipient to and from a JSON object with Moshi. Reading
 * matches each key against a fixed option list and fills local slots. It builds the Recipient only
 * after the object closes, so required fields are checked once every key has been seen. uuid, name
 * and avatar must be present and non-null, while both tier values may be missing or null. Writing
 * emits the same five keys in a fixed order.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveLoveLetterEventResponse_RecipientJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveLoveLetterEventResponse.Recipient>() {
  /**
   * Positions here are the indexes selectName returns, so the when branches in fromJson must keep
   * this order; avatar is read from the avatar_url key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "avatar_url", "level_tier",
      "streamer_level_tier")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Uses the boxed Int type so both tier fields can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tierLevel")

  @Suppress("UNCHECKED_CAST", "SyntheticAccessor")
  override fun fromJson(reader: JsonReader): LiveLoveLetterEventResponse.Recipient {
    var uuid: String? = null
    var name: String? = null
    var avatar: String? = null
    var tierLevel: Int? = null
    var streamerTierLevel: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, and a repeated key just overwrites the earlier
        // value.
        0 -> uuid = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("uuid", "uuid", reader)

        1 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)

        2 -> avatar = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("avatar", "avatar_url", reader)

        3 ->
          tierLevel = nullableIntAdapter.fromJson(reader)

        4 ->
          streamerTierLevel = nullableIntAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are detected only here, after endObject, and the error names both the
    // property and its JSON key.
    return LiveLoveLetterEventResponse.Recipient(
      uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      avatar = avatar ?: throw Util.missingProperty("avatar", "avatar_url", reader),
      tierLevel = tierLevel,
      streamerTierLevel = streamerTierLevel
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveLoveLetterEventResponse.Recipient?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("avatar_url")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("level_tier")
    nullableIntAdapter.toJson(writer, value_.tierLevel)
    writer.name("streamer_level_tier")
    nullableIntAdapter.toJson(writer, value_.streamerTierLevel)
    writer.endObject()
  }

  /**
   * Capacity 59 is the exact length: 21 for the prefix, 37 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(")
      append("LiveLoveLetterEventResponse.Recipient")
      append(')')
    }
}
