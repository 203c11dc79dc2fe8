/*
 * Reads and writes EventResponse.EventMediaResponse as a JSON object whose only recognised key is
 * url, using one String adapter obtained from Moshi at construction. fromJson keeps url in a local
 * until the object closes and then requires it, and toJson writes it back under the same key.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EventResponse_EventMediaResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventResponse.EventMediaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("EventResponse.EventMediaResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventResponse.EventMediaResponse {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = stringAdapter.fromJson(reader)
          // A JSON null for url fails at once with its path, which is a different error from the
          // missing-key failure raised after endObject.
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value, including any nested object or array, are
          // consumed so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventResponse.EventMediaResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventResponse.EventMediaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
