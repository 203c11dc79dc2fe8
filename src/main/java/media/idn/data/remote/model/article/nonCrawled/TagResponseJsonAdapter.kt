/*
 * Reads and writes TagResponse as a JSON object with name and slug, both held as nullable strings
 * through one shared adapter. Missing keys, JSON nulls and an empty object all yield a TagResponse
 * with null fields, so fromJson raises no missing-property errors. Unknown keys are skipped.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TagResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TagResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TagResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TagResponse {
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping the value as well keeps the reader at the next key, whatever shape the
          // unknown value has.
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> slug = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return TagResponse(
      name = name,
      slug = slug
    )
  }

  /**
   * A null TagResponse throws; callers who want null written must use the nullSafe wrapper that
   * the message names.
   */
  public override fun toJson(writer: JsonWriter, value_: TagResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}
