/*
 * Converts EventResponse.TypeResponse, a name and slug pair, to and from a JSON object through one
 * shared String adapter. fromJson records each key as it appears, in any order, and rejects an
 * explicit null at once. After the object closes it checks that both keys were present, and toJson
 * writes name and then slug.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EventResponse_TypeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventResponse.TypeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

  /**
   * One non-null adapter serves both fields; the "name" argument passed here does not limit it to
   * that key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("EventResponse.TypeResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventResponse.TypeResponse {
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          slug = stringAdapter.fromJson(reader)
          if (slug == null) {
            throw Util.unexpectedNull("slug", "slug", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"slug":"s","name":"n","extra":1} builds a type with name n and slug s, because
    // the extra key was skipped in the loop.
    return EventResponse.TypeResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventResponse.TypeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}
