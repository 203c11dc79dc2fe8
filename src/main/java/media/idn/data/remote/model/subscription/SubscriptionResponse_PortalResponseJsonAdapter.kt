/*
 * Maps the JSON form of SubscriptionResponse.PortalResponse, which has required string keys name,
 * slug and type and an optional nested color object. The reader takes keys in any order, sends
 * each matched index to the string or color delegate, and skips unknown keys. The color delegate
 * is looked up from the Moshi instance when the adapter is built. Writing emits all four keys in
 * option order.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionResponse_PortalResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionResponse.PortalResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "type", "color")

  /**
   * One non-null String adapter is shared by name, slug and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableColorResponseAdapter: JsonAdapter<SubscriptionResponse.ColorResponse?> =
      moshi.adapter(SubscriptionResponse.ColorResponse::class.java, emptySet(), "color")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SubscriptionResponse.PortalResponse").append(')') }

  override fun fromJson(reader: JsonReader): SubscriptionResponse.PortalResponse {
    reader.beginObject()
    var name: String? = null
    var slug: String? = null
    var type: String? = null
    var color: SubscriptionResponse.ColorResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for name, slug or type throws here instead of being stored.
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
        }

        1 -> {
          slug = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("slug", "slug", reader)
        }

        2 -> {
          type = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
        }

        // Color is the only optional key here; a JSON null and an absent key both leave it null.
        3 -> color = nullableColorResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are checked in the order name, slug, type, so a body that lacks both
    // slug and type reports slug.
    return SubscriptionResponse.PortalResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        color = color
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionResponse.PortalResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("color")
    nullableColorResponseAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
