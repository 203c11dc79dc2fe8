/*
 * Maps LiveLoveLetterEventResponse.User to and from a JSON object holding uuid and name strings.
 * Unknown keys are skipped, and both keys are required and non-null when reading. The object is
 * built only after endObject, and writing emits uuid then name and rejects a null User.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveLoveLetterEventResponse_UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveLoveLetterEventResponse.User>() {
  /**
   * Order matters: selectName returns 0 for uuid and 1 for name, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  @Suppress("UNCHECKED_CAST", "SyntheticAccessor")
  override fun fromJson(reader: JsonReader): LiveLoveLetterEventResponse.User {
    var uuid: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If uuid appears twice, the last value wins, and a null value throws instead of being
        // kept.
        0 -> uuid = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("uuid", "uuid", reader)

        1 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either slot still being null here means its key never appeared, which is reported as a
    // missing property.
    return LiveLoveLetterEventResponse.User(
      uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveLoveLetterEventResponse.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * Capacity 54 matches the built string exactly: 21 + 32 + 1 characters.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(")
      append("LiveLoveLetterEventResponse.User")
      append(')')
    }
}
