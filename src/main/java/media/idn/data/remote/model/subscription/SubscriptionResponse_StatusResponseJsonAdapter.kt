/*
 * Reads and writes SubscriptionResponse.StatusResponse as a JSON object with two required string
 * keys, name and slug. The reader accepts the keys in any order, skips unknown ones, and fails on
 * a null or missing value. The writer always emits name and then slug.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionResponse_StatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionResponse.StatusResponse>() {
  /**
   * Index 0 is name and index 1 is slug in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * 57 covers the 21 prefix characters, 35 for the type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SubscriptionResponse.StatusResponse").append(')') }

  override fun fromJson(reader: JsonReader): SubscriptionResponse.StatusResponse {
    reader.beginObject()
    var name: String? = null
    var slug: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
        }

        1 -> {
          slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"slug": "x"} the loop fills only slug, so the check here throws for the missing name.
    return SubscriptionResponse.StatusResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionResponse.StatusResponse?) {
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
