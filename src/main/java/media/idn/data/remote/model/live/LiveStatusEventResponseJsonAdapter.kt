/*
 * Converts the single-key JSON object {"status": ...} to and from LiveStatusEventResponse. Unknown
 * keys are skipped, and a null or missing status fails when reading, so every decoded object
 * carries a non-null string.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveStatusEventResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveStatusEventResponse>() {
  /**
   * 21 characters of prefix plus 23 for the class name plus 1 for the paren gives 45.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LiveStatusEventResponse").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): LiveStatusEventResponse {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
      }
    }
    reader.endObject()
    // An empty object, or one with only unknown keys, reaches this point with status still null
    // and fails as missingProperty.
    return LiveStatusEventResponse(
      status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveStatusEventResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
