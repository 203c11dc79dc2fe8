/*
 * Reads and writes NorbeRiaPricingResponse as a JSON object, with one delegate adapter per field
 * type taken from the Moshi instance at construction. fromJson fills nullable locals by option
 * index and skips unknown keys. After the object closes it requires price and currency_code, while
 * base_price and promotion may stay null. toJson writes all four keys in a fixed order and rejects
 * a null value.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NorbeRiaPricingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NorbeRiaPricingResponse>() {
  /**
   * Positions 0 to 3 in this list are the indexes the when in fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("price", "base_price",
      "currency_code", "promotion")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "amount")

  /**
   * The boxed Integer type lets a JSON null for base_price decode to null, which the primitive int
   * adapter used for price would reject.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "baseAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "currencyCode")

  private val nullableNorbeRiaPromotionResponseAdapter:
      JsonAdapter<NorbeRiaPromotionResponse?> =
      moshi.adapter<NorbeRiaPromotionResponse?>(NorbeRiaPromotionResponse::class.java,
      emptySet(), "promotion")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NorbeRiaPricingResponse").append(')') }

  override fun fromJson(reader: JsonReader): NorbeRiaPricingResponse {
    var amount: Int? = null
    var baseAmount: Int? = null
    var currencyCode: String? = null
    var promotion: NorbeRiaPromotionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "price",
            reader)
        // There is no null check here, so a base_price sent as null and a base_price left out both
        // end as a null baseAmount.
        1 -> baseAmount = nullableIntAdapter.fromJson(reader)
        2 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
            "currency_code", reader)
        3 -> promotion = nullableNorbeRiaPromotionResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with price 100 and currency_code but no other keys yields amount 100
    // with baseAmount and promotion null, while leaving out currency_code throws missingProperty.
    return NorbeRiaPricingResponse(
        amount = amount ?: throw Util.missingProperty("amount", "price", reader),
        baseAmount = baseAmount,
        currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currency_code",
            reader),
        promotion = promotion
    )
  }

  override fun toJson(writer: JsonWriter, value_: NorbeRiaPricingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    intAdapter.toJson(writer, value_.amount)
    writer.name("base_price")
    // Whether a null baseAmount or promotion shows up as JSON null or is dropped with its name
    // depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.baseAmount)
    writer.name("currency_code")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("promotion")
    nullableNorbeRiaPromotionResponseAdapter.toJson(writer, value_.promotion)
    writer.endObject()
  }
}
