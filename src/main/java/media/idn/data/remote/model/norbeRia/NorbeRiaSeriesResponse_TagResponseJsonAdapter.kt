/*
 * Converts a tag, a JSON object with the required string keys slug and name, to and from
 * TagResponse. Keys may arrive in any order and unknown ones are skipped. The tag is built only
 * after the whole object is consumed, so a missing key is reported once the closing brace has been
 * passed.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import media.idn.data.remote.model.norbeRia.NorbeRiaSeriesResponse.TagResponse

public class NorbeRiaSeriesResponse_TagResponseJsonAdapter public constructor(moshi: Moshi) :
  JsonAdapter<TagResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  override fun fromJson(reader: JsonReader): TagResponse {
    var slug: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null for slug or name throws here, so {"slug":"x","name":null} fails rather than
        // producing a tag with a null name.
        0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TagResponse(
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The 58 given to buildString is only the builder's starting capacity; the returned label is the
   * same fixed text on every call.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("NorbeRiaSeriesResponse").append('.').append("TagResponse").append(')')
    }
}
