/*
 * Maps one gold transaction entry between JSON and GoldHistoryResponse. fromJson reads the keys
 * transaction_time, description, label, tag and amount in any order and skips unknown keys. It
 * requires all of them except tag to be present and non-null, while tag may be null or absent.
 * toJson writes the five keys back under their JSON names in a fixed order. Both directions share
 * one non-null string adapter and one nullable string adapter.
 */
package media.idn.data.remote.model.gold

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoldHistoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GoldHistoryResponse>() {
  /**
   * Indices 0 to 4 follow this order and must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transaction_time", "description",
      "label", "tag", "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "time")

  /**
   * This separate nullable adapter is what lets tag, and only tag, accept a JSON null without
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tag")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GoldHistoryResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GoldHistoryResponse {
    var time: String? = null
    var description: String? = null
    var label: String? = null
    var tag: String? = null
    // amount is read as a string, so a JSON number here is handled by the string adapter rather
    // than parsed as a numeric type.
    var amount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
            "transaction_time", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // No null check here. Both an explicit null and an absent tag key leave tag as null.
        3 -> tag = nullableStringAdapter.fromJson(reader)
        4 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Four fields are required. For example, input lacking "label" fails with missingProperty for
    // label, while input lacking "tag" succeeds with tag = null.
    return GoldHistoryResponse(
        time = time ?: throw Util.missingProperty("time", "transaction_time", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        tag = tag,
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GoldHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transaction_time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    // The tag name is always written. When the value is null, whether a null appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
