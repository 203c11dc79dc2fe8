/*
 * Maps the Category object nested in a quiz response to and from JSON with two required string
 * keys, name and slug, which share one Moshi String adapter. Parsing accepts the keys in any order
 * and ignores extra ones, and it waits until endObject before building, so a missing key can be
 * reported.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeQuizResponse_CategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeQuizResponse.Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * 47 is the exact result length: 21 characters for the prefix, 25 for
   * "HomeQuizResponse.Category" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("HomeQuizResponse.Category").append(')') }

  /**
   * Returns only when both keys were present with non-null strings; for example, {"name":"a"}
   * fails with missingProperty for slug after the object closes.
   */
  override fun fromJson(reader: JsonReader): HomeQuizResponse.Category {
    reader.beginObject()
    var name: String? = null
    var slug: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    return HomeQuizResponse.Category(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  /**
   * A null Category throws instead of being written as JSON null; otherwise the two keys are
   * written in the order name, slug.
   */
  override fun toJson(writer: JsonWriter, value_: HomeQuizResponse.Category?) {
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
