/*
 * Reads and writes HomeHighlightResponse as a JSON object whose three keys, type, name and slug,
 * are all required strings with the same names in JSON and Kotlin. One shared String adapter
 * parses every value, unknown keys are skipped, and the value is built only after the object
 * closes.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HomeHighlightResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeHighlightResponse>() {
  /**
   * The branches in fromJson match these positions: 0 for type, 1 for name and 2 for slug.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "slug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("HomeHighlightResponse").append(')') }

  /**
   * An explicit null fails while the key is read. When a key is repeated, the last value is kept.
   */
  public override fun fromJson(reader: JsonReader): HomeHighlightResponse {
    var type: String? = null
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in order type, name, slug, so an empty object fails on type.
    return HomeHighlightResponse(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null, and all three keys are written in options
   * order.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeHighlightResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}
