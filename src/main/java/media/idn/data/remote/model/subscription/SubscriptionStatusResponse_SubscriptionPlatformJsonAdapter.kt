/*
 * Converts a JSON object with string fields "name" and "slug" to and from
 * SubscriptionStatusResponse.SubscriptionPlatform using Moshi's streaming reader and writer.
 * fromJson matches each key against a prebuilt options table and keeps the values in locals. It
 * builds the object only after the whole object has been read. toJson writes the same two keys in
 * a fixed order.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ArrayInDataClass")
@OptIn(ExperimentalStdlibApi::class)
public class SubscriptionStatusResponse_SubscriptionPlatformJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionStatusResponse.SubscriptionPlatform>() {
  /**
   * The order of these names sets the indices that selectName returns: 0 for "name" and 1 for
   * "slug".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

  /**
   * One String adapter reads and writes both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): SubscriptionStatusResponse.SubscriptionPlatform {
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while an absent key is caught only after the
        // loop. If a key repeats, the last value wins.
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
    // Both fields are required, so input such as {"name":"x"} reaches this point with slug still
    // null and throws missingProperty for "slug".
    return SubscriptionStatusResponse.SubscriptionPlatform(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: SubscriptionStatusResponse.SubscriptionPlatform?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, `value_`.name)
    writer.name("slug")
    stringAdapter.toJson(writer, `value_`.slug)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString is only a size hint for the builder.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("SubscriptionStatusResponse.SubscriptionPlatform").append(')') }
}
