/*
 * Reads and writes the discount badge nested inside a series response as a JSON object with three
 * keys, all required strings. fromJson collects value, label and label_type in any order, skips
 * unknown keys, and builds the badge only after the closing brace. toJson writes the three keys
 * back in that fixed order.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import media.idn.data.remote.model.norbeRia.NorbeRiaSeriesResponse.DiscountBadgeResponse

public class NorbeRiaSeriesResponse_DiscountBadgeResponseJsonAdapter public constructor(moshi: Moshi) :
  JsonAdapter<DiscountBadgeResponse>() {
  /**
   * Index order matters: 0 is value, 1 is label and 2 is label_type, matching the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "label",
      "label_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): DiscountBadgeResponse {
    var value_: String? = null
    var label: String? = null
    var labelType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null for any of the three keys fails immediately; for example
        // {"value":"10%","label":null} throws on label before label_type is read.
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> labelType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelType",
            "label_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked in argument order, so an object carrying only label_type reports value as
    // the missing property.
    return DiscountBadgeResponse(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        labelType = labelType ?: throw Util.missingProperty("labelType", "label_type", reader)
    )
  }

  /**
   * A null badge cannot be written directly; every non-null badge produces all three keys, since
   * none of its fields can be null.
   */
  override fun toJson(writer: JsonWriter, value_: DiscountBadgeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("label_type")
    stringAdapter.toJson(writer, value_.labelType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("NorbeRiaSeriesResponse").append('.').append("DiscountBadgeResponse").append(')')
    }
}
