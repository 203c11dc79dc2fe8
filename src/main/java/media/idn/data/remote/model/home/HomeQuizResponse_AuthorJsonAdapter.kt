/*
 * Reads and writes the Author object nested in a quiz response as JSON with the keys name, uuid
 * and image_url, all required non-null strings. fromJson collects values in any key order, skips
 * unknown keys and checks for missing ones after the object ends. toJson writes the three keys in
 * a fixed order.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeQuizResponse_AuthorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeQuizResponse.Author>() {
  /**
   * Indexes 0 to 2 match the branches in fromJson; image_url is the JSON key for imageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "uuid", "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * 45 is the exact result length: 21 characters for the prefix, 23 for "HomeQuizResponse.Author"
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("HomeQuizResponse.Author").append(')') }

  override fun fromJson(reader: JsonReader): HomeQuizResponse.Author {
    reader.beginObject()
    var name: String? = null
    var uuid: String? = null
    var imageUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the value of an unrecognised key, whatever its shape, so extra fields do not
          // stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty here, while an explicit null has already thrown
    // unexpectedNull inside the loop.
    return HomeQuizResponse.Author(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeQuizResponse.Author?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
