/*
 * Converts between CategoryResponse and a JSON object with the two required string keys name and
 * slug, skipping any other keys. A key that is missing or null makes fromJson throw, and toJson
 * writes name first, then slug.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoryResponse>() {
  /**
   * Index 0 is name and index 1 is slug, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

  /**
   * This single non-null String adapter serves both name and slug.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The capacity of 38 equals the result length: a 21-character prefix, 16 characters of type name
   * and one parenthesis.
   */
  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("CategoryResponse").append(')') }

  override fun fromJson(reader: JsonReader): CategoryResponse {
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including nested objects, so unknown keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields must have been seen; for example, {"name":"x"} throws here because slug is
    // missing.
    return CategoryResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryResponse?) {
    // Writing null is refused unless the adapter is wrapped with nullSafe().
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
