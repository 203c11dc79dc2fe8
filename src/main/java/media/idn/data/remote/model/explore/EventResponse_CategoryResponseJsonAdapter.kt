/*
 * Reads and writes the name/slug pair that EventResponse uses for both its category and its
 * categoryGroup. Both keys are required. fromJson rejects an explicit null on the spot and, after
 * the object closes, rejects a key that never appeared. toJson writes the same two keys in the
 * same order.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventResponse_CategoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.CategoryResponse>() {
  /**
   * Index 0 fills name and index 1 fills slug, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The capacity of 52 is 21 for the prefix, 30 for "EventResponse.CategoryResponse" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("EventResponse.CategoryResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventResponse.CategoryResponse {
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The non-null String delegate can still return null for a JSON null, so the elvis turns
        // that into an unexpectedNull exception. The exception names both the property and the
        // JSON key.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The locals are still null only when a key never appeared, and that case throws
    // missingProperty rather than unexpectedNull.
    return EventResponse.CategoryResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventResponse.CategoryResponse?) {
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
