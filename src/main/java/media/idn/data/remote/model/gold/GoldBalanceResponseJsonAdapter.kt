/*
 * Converts between a JSON object with the keys idn_gold, idn_point and icon_gold_url and a
 * GoldBalanceResponse. When reading, fromJson walks the object's names, matches each against the
 * options table, and hands the value to the double or string adapter. It rejects a JSON null on
 * any of the three keys, and after the object closes it rejects any key that never appeared. When
 * writing, toJson emits all three keys in a fixed order.
 */
package media.idn.data.remote.model.gold

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoldBalanceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GoldBalanceResponse>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, and the when branches in fromJson rely
   * on that order. Reordering the names here without reordering the branches would store values in
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idn_gold", "idn_point",
      "icon_gold_url")

  /**
   * One primitive-double adapter serves both idnGold and idnPoint.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "idnGold")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "goldIconUrl")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GoldBalanceResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GoldBalanceResponse {
    // These locals stay null until their key is read, which lets the final constructor call tell
    // an absent key from a present one.
    var idnGold: Double? = null
    var idnPoint: Double? = null
    var goldIconUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null fails here with unexpectedNull, instead of being treated
        // like a missing key.
        0 -> idnGold = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idnGold",
            "idn_gold", reader)
        1 -> idnPoint = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idnPoint",
            "idn_point", reader)
        2 -> goldIconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goldIconUrl",
            "icon_gold_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so the loop resumes at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only checked after the whole object is read. For example, {"idn_gold": 5,
    // "icon_gold_url": "x"} reads fully and then fails with missingProperty for idnPoint. If a key
    // repeats, its last value wins.
    return GoldBalanceResponse(
        idnGold = idnGold ?: throw Util.missingProperty("idnGold", "idn_gold", reader),
        idnPoint = idnPoint ?: throw Util.missingProperty("idnPoint", "idn_point", reader),
        goldIconUrl = goldIconUrl ?: throw Util.missingProperty("goldIconUrl", "icon_gold_url",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GoldBalanceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order is always idn_gold, idn_point, icon_gold_url, whatever order the input
    // used.
    writer.beginObject()
    writer.name("idn_gold")
    doubleAdapter.toJson(writer, value_.idnGold)
    writer.name("idn_point")
    doubleAdapter.toJson(writer, value_.idnPoint)
    writer.name("icon_gold_url")
    stringAdapter.toJson(writer, value_.goldIconUrl)
    writer.endObject()
  }
}
