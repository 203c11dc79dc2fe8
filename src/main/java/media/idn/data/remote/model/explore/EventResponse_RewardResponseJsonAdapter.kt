/*
 * Converts EventResponse.RewardResponse to and from JSON, mapping the key reward_value onto the
 * value property. fromJson collects name and value while reading keys in any order, then requires
 * name once the object is closed; value may stay null. Two String adapters share the work: the
 * non-null one handles name and the nullable one handles value.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EventResponse_RewardResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventResponse.RewardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "reward_value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * This nullable counterpart is used for reward_value, so a JSON null there is accepted instead
   * of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("EventResponse.RewardResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventResponse.RewardResponse {
    var name: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"X"} yields value null, whereas {"reward_value":"1"} on its own throws
    // missingProperty for name.
    return EventResponse.RewardResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventResponse.RewardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("reward_value")
    // A null value is passed to the writer as a JSON null, and whether the key then appears
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
