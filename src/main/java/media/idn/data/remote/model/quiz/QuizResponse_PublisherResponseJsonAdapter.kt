/*
 * Converts a publisher JSON object to and from QuizResponse.PublisherResponse using Moshi, mapping
 * eleven snake_case JSON keys onto the model's string properties. fromJson reads each known key
 * into its own nullable local and skips any key it does not know. It builds the object only after
 * the closing brace, so a key that never appeared is reported as missing, naming both the property
 * and the JSON key. toJson writes all eleven keys back in a fixed order through the same String
 * adapter. A JSON null is rejected for every key.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class QuizResponse_PublisherResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuizResponse.PublisherResponse>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this order: for example, "slug" is 2 and "alternate_image" is 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("publisher_type", "name",
      "slug", "image_url", "image_dark_url", "uuid", "url_feed", "description", "background_color",
      "text_color", "alternate_image")

  /**
   * One String adapter handles all eleven fields, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The capacity 52 is the exact length of the result: 21 characters for the prefix, 30 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("QuizResponse.PublisherResponse").append(')') }

  public override fun fromJson(reader: JsonReader): QuizResponse.PublisherResponse {
    // Every local starts as null, so after the loop a null means the key never appeared; if a key
    // appears twice, the later value overwrites the earlier one.
    var type: String? = null
    var name: String? = null
    var slug: String? = null
    var imageUrl: String? = null
    var imageUrlDark: String? = null
    var uuid: String? = null
    var urlFeed: String? = null
    var description: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    var imageAlternate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull, which names the property, the
          // JSON key and the reader's position.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "publisher_type", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        }
        3 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "image_url", reader)
        }
        4 -> {
          imageUrlDark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrlDark",
              "image_dark_url", reader)
        }
        5 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
        }
        6 -> {
          urlFeed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlFeed",
              "url_feed", reader)
        }
        7 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        8 -> {
          backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor",
              "background_color", reader)
        }
        9 -> {
          textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
              "text_color", reader)
        }
        10 -> {
          imageAlternate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageAlternate",
              "alternate_image", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This discards an unknown key together with its whole value, nested objects and arrays
          // included, so extra fields in a response do not break parsing.
          reader.skipValue()
        }
      }
    }
    // The missing-key checks run only after the closing brace is consumed, so keys can arrive in
    // any order.
    reader.endObject()
    // All eleven keys are required: an object lacking only "text_color" gets through the loop but
    // throws missingProperty at textColor.
    return QuizResponse.PublisherResponse(
        type = type ?: throw Util.missingProperty("type", "publisher_type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        imageUrlDark = imageUrlDark ?: throw Util.missingProperty("imageUrlDark", "image_dark_url",
            reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        urlFeed = urlFeed ?: throw Util.missingProperty("urlFeed", "url_feed", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "background_color", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader),
        imageAlternate = imageAlternate ?: throw Util.missingProperty("imageAlternate",
            "alternate_image", reader)
    )
  }

  /**
   * This adapter does not accept a null value; a caller that needs to write null has to wrap it
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: QuizResponse.PublisherResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order whatever order they were read in, and under the same names
    // that options reads.
    writer.beginObject()
    writer.name("publisher_type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("image_dark_url")
    stringAdapter.toJson(writer, value_.imageUrlDark)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("url_feed")
    stringAdapter.toJson(writer, value_.urlFeed)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("background_color")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("text_color")
    stringAdapter.toJson(writer, value_.textColor)
    writer.name("alternate_image")
    stringAdapter.toJson(writer, value_.imageAlternate)
    writer.endObject()
  }
}
