/*
 * Reads and writes QuizResponse.TagResponse as a JSON object with two required string keys, "name"
 * and "slug". fromJson skips unknown keys, rejects explicit nulls, and checks for missing keys
 * only after the object closes.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class QuizResponse_TagResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuizResponse.TagResponse>() {
  /**
   * The branch numbers in fromJson are positions in this list: 0 is "name" and 1 is "slug".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("QuizResponse.TagResponse").append(')') }

  public override fun fromJson(reader: JsonReader): QuizResponse.TagResponse {
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key's name and entire value are skipped, so extra fields are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key is absent, its local is still null and missingProperty throws; for example,
    // {"name":"x"} fails on slug.
    return QuizResponse.TagResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  /**
   * A null value is refused unless the adapter is wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: QuizResponse.TagResponse?): Unit {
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
