/*
 * Reads and writes HomeHeadlineResponse.Category as a JSON object with two required string keys,
 * name and slug. Reading stores each value in a local, skips unknown keys, and builds the object
 * only after the closing brace. A JSON null or a missing key for either field makes the read fail.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HomeHeadlineResponse_CategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeHeadlineResponse.Category>() {
  /**
   * The indexes 0 for "name" and 1 for "slug" are what the branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("HomeHeadlineResponse.Category").append(')') }

  /**
   * When a key appears twice, its last value wins. The read fails as soon as an explicit null is
   * found, but a missing key is only reported once the object is complete.
   */
  public override fun fromJson(reader: JsonReader): HomeHeadlineResponse.Category {
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeHeadlineResponse.Category(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null, and both keys are always written.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeHeadlineResponse.Category?) {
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
