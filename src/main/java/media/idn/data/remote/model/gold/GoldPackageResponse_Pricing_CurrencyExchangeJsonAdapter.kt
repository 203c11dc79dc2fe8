/*
 * Converts a currency and integer value pair between JSON and
 * GoldPackageResponse.Pricing.CurrencyExchange, the element type of the exchange list in Pricing.
 * Both keys are required and non-null on reading, unknown keys are skipped, and writing emits
 * currency then value.
 */
package media.idn.data.remote.model.gold

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GoldPackageResponse_Pricing_CurrencyExchangeJsonAdapter(moshi: Moshi) :
    JsonAdapter<GoldPackageResponse.Pricing.CurrencyExchange>() {
    /**
     * Index 0 is currency and 1 is value, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency",
        "value",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "currency")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "value")

    /**
     * 66 is the exact length: 21 for the prefix, 44 for the nested type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("GoldPackageResponse.Pricing.CurrencyExchange").append(')')
    }

    override fun fromJson(reader: JsonReader): GoldPackageResponse.Pricing.CurrencyExchange {
        var currency: String? = null
        var value: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null throws at once rather
            // than waiting for the constructor.
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("currency", "currency", reader)
                1 -> value = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Currency is checked before value, so if both keys are absent the error names currency.
        return GoldPackageResponse.Pricing.CurrencyExchange(
            currency = currency ?: throw missingProperty("currency", "currency", reader),
            value = value ?: throw missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoldPackageResponse.Pricing.CurrencyExchange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
