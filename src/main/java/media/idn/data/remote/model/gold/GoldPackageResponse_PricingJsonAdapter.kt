/*
 * Maps one pricing entry, with its product id, four price figures, gold amount and currency
 * exchange list, between JSON and GoldPackageResponse.Pricing. Four adapters are fetched from
 * Moshi at construction: String, Double, Int, and a List of CurrencyExchange built from a
 * parameterized type so Moshi knows the element type. fromJson gathers values into nullable locals
 * and requires all seven keys, and toJson writes them back in one fixed order.
 */
package media.idn.data.remote.model.gold

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GoldPackageResponse_PricingJsonAdapter(moshi: Moshi) :
    JsonAdapter<GoldPackageResponse.Pricing>() {
    /**
     * Position in this list is the index matched in fromJson; for example, google_gold is 5 and
     * currency_exchange is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "google_product_id",
        "google_price",
        "google_discount_price",
        "google_discount_rate",
        "google_final_amount",
        "google_gold",
        "currency_exchange",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productId")

    /**
     * One Double adapter is shared by price, discount price, discount rate and final price.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "price")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "gold")

    /**
     * The element type is passed explicitly because List's type argument is erased at runtime;
     * List::class.java alone would not tell Moshi to build CurrencyExchange elements.
     */
    private val listOfCurrencyExchangeAdapter: JsonAdapter<List<GoldPackageResponse.Pricing.CurrencyExchange>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GoldPackageResponse.Pricing.CurrencyExchange::class.java),
        emptySet(),
        "exchangeInfo",
    )

    /**
     * 49 is the exact length: 21 for the prefix, 27 for the nested type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GoldPackageResponse.Pricing").append(')')
    }

    override fun fromJson(reader: JsonReader): GoldPackageResponse.Pricing {
        var productId: String? = null
        var price: Double? = null
        var discountPrice: Double? = null
        var discountRate: Double? = null
        var finalPrice: Double? = null
        var gold: Int? = null
        var listExchange: List<GoldPackageResponse.Pricing.CurrencyExchange>? = null

        reader.beginObject()
        // Keys may arrive in any order; a JSON null for a known key throws and names both the
        // property and the key, e.g. "google_gold": null reports gold and google_gold.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("productId", "google_product_id", reader)
                1 -> price = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("price", "google_price", reader)
                2 -> discountPrice = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("discountPrice", "google_discount_price", reader)
                3 -> discountRate = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("discountRate", "google_discount_rate", reader)
                4 -> finalPrice = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("finalPrice", "google_final_amount", reader)
                5 -> gold = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("gold", "google_gold", reader)
                // An empty array is accepted and yields an empty list; only null or an absent key
                // fails.
                6 -> listExchange = listOfCurrencyExchangeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("exchangeInfo", "currency_exchange", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so if both price and gold are absent the
        // error names price.
        return GoldPackageResponse.Pricing(
            productId = productId ?: throw missingProperty("productId", "google_product_id", reader),
            price = price ?: throw missingProperty("price", "google_price", reader),
            discountPrice = discountPrice ?: throw missingProperty("discountPrice", "google_discount_price", reader),
            discountRate = discountRate ?: throw missingProperty("discountRate", "google_discount_rate", reader),
            finalPrice = finalPrice ?: throw missingProperty("finalPrice", "google_final_amount", reader),
            gold = gold ?: throw missingProperty("gold", "google_gold", reader),
            exchangeInfo = listExchange ?: throw missingProperty("exchangeInfo", "currency_exchange", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoldPackageResponse.Pricing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order they arrived in.
        writer.beginObject()
        writer.name("google_product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("google_price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("google_discount_price")
        doubleAdapter.toJson(writer, value_.discountPrice)
        writer.name("google_discount_rate")
        doubleAdapter.toJson(writer, value_.discountRate)
        writer.name("google_final_amount")
        doubleAdapter.toJson(writer, value_.finalPrice)
        writer.name("google_gold")
        intAdapter.toJson(writer, value_.gold)
        writer.name("currency_exchange")
        listOfCurrencyExchangeAdapter.toJson(writer, value_.exchangeInfo)
        writer.endObject()
    }
}
