/*
 * Maps PublisherResponse to and from JSON in one pass over Moshi's streaming reader and writer.
 * Keys are matched by their position in options. Values go through a String adapter for required
 * fields, whose results are null-checked, or a String? adapter for optional fields, which accepts
 * null; unknown keys are skipped. Six fields are required and four (background_colour,
 * description, text_colour, url_feed) may be null or absent. Required fields are checked when read
 * and again after the object ends.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PublisherResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PublisherResponse>() {
  /**
   * Ten names at indices 0 to 9, matched by the when branches in fromJson; several JSON names
   * differ from the property they fill, for example image_url sets lightImageUrl and
   * publisher_type sets type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background_colour",
      "description", "image_dark_url", "image_url", "name", "publisher_type", "slug", "text_colour",
      "url_feed", "uuid")

  /**
   * Shared by the four optional keys for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bgColour")

  /**
   * Shared by the six required keys; in fromJson, each read through it is followed by a null
   * check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "darkImageUrl")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PublisherResponse").append(')') }

  /**
   * Optional locals stay null both when their key is missing and when it holds JSON null, so the
   * resulting PublisherResponse cannot tell the two cases apart.
   */
  public override fun fromJson(reader: JsonReader): PublisherResponse {
    var bgColour: String? = null
    var description: String? = null
    var darkImageUrl: String? = null
    var lightImageUrl: String? = null
    var name: String? = null
    var type: String? = null
    var slug: String? = null
    var textColour: String? = null
    var urlFeed: String? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Consumes both the unknown key and its entire value, so the next hasNext and selectName
          // start at the following key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> bgColour = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> {
          darkImageUrl = stringAdapter.fromJson(reader)
          if (darkImageUrl == null) {
            throw Util.unexpectedNull("darkImageUrl", "image_dark_url", reader)
          }
        }
        3 -> {
          lightImageUrl = stringAdapter.fromJson(reader)
          if (lightImageUrl == null) {
            throw Util.unexpectedNull("lightImageUrl", "image_url", reader)
          }
        }
        4 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        5 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "publisher_type", reader)
          }
        }
        6 -> {
          slug = stringAdapter.fromJson(reader)
          if (slug == null) {
            throw Util.unexpectedNull("slug", "slug", reader)
          }
        }
        7 -> textColour = nullableStringAdapter.fromJson(reader)
        8 -> urlFeed = nullableStringAdapter.fromJson(reader)
        9 -> {
          uuid = stringAdapter.fromJson(reader)
          if (uuid == null) {
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
        }
      }
    }
    reader.endObject()
    // Only the six required fields are checked here; with input lacking both image_dark_url and
    // image_url, the error names darkImageUrl because the checks run in this order.
    if (darkImageUrl == null) {
      throw Util.missingProperty("darkImageUrl", "image_dark_url", reader)
    }
    if (lightImageUrl == null) {
      throw Util.missingProperty("lightImageUrl", "image_url", reader)
    }
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "publisher_type", reader)
    }
    if (slug == null) {
      throw Util.missingProperty("slug", "slug", reader)
    }
    if (uuid == null) {
      throw Util.missingProperty("uuid", "uuid", reader)
    }
    return PublisherResponse(
      bgColour = bgColour,
      description = description,
      darkImageUrl = darkImageUrl,
      lightImageUrl = lightImageUrl,
      name = name,
      type = type,
      slug = slug,
      textColour = textColour,
      urlFeed = urlFeed,
      uuid = uuid
    )
  }

  /**
   * Writes keys in options order; the writer's serializeNulls setting decides whether the four
   * nullable fields appear as JSON null or are left out.
   */
  public override fun toJson(writer: JsonWriter, value_: PublisherResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background_colour")
    nullableStringAdapter.toJson(writer, value_.bgColour)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("image_dark_url")
    stringAdapter.toJson(writer, value_.darkImageUrl)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.lightImageUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("publisher_type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("text_colour")
    nullableStringAdapter.toJson(writer, value_.textColour)
    writer.name("url_feed")
    nullableStringAdapter.toJson(writer, value_.urlFeed)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
