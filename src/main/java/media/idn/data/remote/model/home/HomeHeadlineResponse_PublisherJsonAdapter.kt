/*
 * Reads and writes HomeHeadlineResponse.Publisher as a JSON object with four required string keys.
 * The JSON keys image_url and image_dark_url map to the properties lightImageUrl and darkImageUrl,
 * and error messages name both forms. Reading keeps values in locals, skips unknown keys, and
 * builds the object after the object closes. Writing emits the four keys in the same order as the
 * options table.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HomeHeadlineResponse_PublisherJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeHeadlineResponse.Publisher>() {
  /**
   * selectName returns positions 0 to 3 in this order, and the branches in fromJson rely on them;
   * "image_url" at index 2 fills lightImageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "image_url",
      "image_dark_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("HomeHeadlineResponse.Publisher").append(')') }

  /**
   * All four fields use the same non-null String adapter, so a JSON null for either image key
   * fails here.
   */
  public override fun fromJson(reader: JsonReader): HomeHeadlineResponse.Publisher {
    var name: String? = null
    var slug: String? = null
    var lightImageUrl: String? = null
    var darkImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        // The error names the property lightImageUrl and the key image_url, so a null at
        // "image_url" is reported under both names.
        2 -> lightImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lightImageUrl",
            "image_url", reader)
        3 -> darkImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("darkImageUrl",
            "image_dark_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so an object lacking both name and image_url
    // reports name first.
    return HomeHeadlineResponse.Publisher(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        lightImageUrl = lightImageUrl ?: throw Util.missingProperty("lightImageUrl", "image_url",
            reader),
        darkImageUrl = darkImageUrl ?: throw Util.missingProperty("darkImageUrl", "image_dark_url",
            reader)
    )
  }

  /**
   * Null input throws, and image_url and image_dark_url are written from lightImageUrl and
   * darkImageUrl.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeHeadlineResponse.Publisher?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.lightImageUrl)
    writer.name("image_dark_url")
    stringAdapter.toJson(writer, value_.darkImageUrl)
    writer.endObject()
  }
}
