/*
 * Converts NorbeRiaPromotionResponse to and from a JSON object with a string label and a numeric
 * timer_millis, which maps to duration. fromJson matches each name against the option table, keeps
 * values in nullable locals and skips unknown keys. After the object closes it throws if either
 * key was missing. toJson writes both keys in a fixed order and refuses a null value.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NorbeRiaPromotionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NorbeRiaPromotionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "timer_millis")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "label")

  /**
   * Long::class.java is the primitive long type, whose adapter does not accept a JSON null for
   * timer_millis.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "duration")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NorbeRiaPromotionResponse").append(')') }

  override fun fromJson(reader: JsonReader): NorbeRiaPromotionResponse {
    var label: String? = null
    var duration: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // The timer_millis value must be a whole number that fits in a Long; a fractional value
        // such as 1.5 fails rather than being rounded.
        1 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "timer_millis", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NorbeRiaPromotionResponse(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        duration = duration ?: throw Util.missingProperty("duration", "timer_millis", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NorbeRiaPromotionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("timer_millis")
    longAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
