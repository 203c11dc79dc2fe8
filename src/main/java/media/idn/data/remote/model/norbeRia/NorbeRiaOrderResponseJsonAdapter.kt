/*
 * Converts NorbeRiaOrderResponse to and from a JSON object whose order_id and order_status keys
 * are both required non-null strings. Reading matches each name against a fixed option table and
 * keeps each value in a nullable local. Unknown keys are skipped, and the object is built only
 * after the closing brace, throwing if either key never appeared. Writing emits both keys in a
 * fixed order and refuses a null value.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NorbeRiaOrderResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NorbeRiaOrderResponse>() {
  /**
   * selectName returns the position in this list, so 0 means order_id and 1 means order_status;
   * reordering it would misroute values in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_id", "order_status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "orderID")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NorbeRiaOrderResponse").append(')') }

  override fun fromJson(reader: JsonReader): NorbeRiaOrderResponse {
    var orderID: String? = null
    var orderStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderID",
            "order_id", reader)
        1 -> orderStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderStatus",
            "order_status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key sent as JSON null has already thrown inside the loop, so a null local here means the
    // key was never present.
    return NorbeRiaOrderResponse(
        orderID = orderID ?: throw Util.missingProperty("orderID", "order_id", reader),
        orderStatus = orderStatus ?: throw Util.missingProperty("orderStatus", "order_status",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NorbeRiaOrderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_id")
    stringAdapter.toJson(writer, value_.orderID)
    writer.name("order_status")
    stringAdapter.toJson(writer, value_.orderStatus)
    writer.endObject()
  }
}
