/*
 * Converts SubscriptionCheckoutResponse to and from a JSON object with the keys "order_id" and
 * "package". fromJson matches each key against the options table and hands the value to the string
 * adapter or the package adapter, both obtained from Moshi once. It builds the result only after
 * the whole object is read, so the order of keys in the input does not matter. toJson writes the
 * two keys in a fixed order through the same adapters.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionCheckoutResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionCheckoutResponse>() {
    /**
     * The index order here is what the when branches below test: 0 is "order_id" and 1 is
     * "package".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "order_id",
            "package",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orderId",
        )

    private val subscriptionPackageResponseAdapter: JsonAdapter<SubscriptionPackageResponse> =
        moshi.adapter(
            SubscriptionPackageResponse::class.java,
            emptySet(),
            "subscriptionPackage",
        )

    override fun fromJson(reader: JsonReader): SubscriptionCheckoutResponse {
        var orderId: String? = null
        var subscriptionPackage: SubscriptionPackageResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins. An explicit JSON
            // null for either key throws at once instead of reaching the missing-property check.
            when (reader.selectName(options)) {
                0 ->
                    orderId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "orderId",
                                "order_id",
                                reader,
                            )

                1 ->
                    subscriptionPackage =
                        subscriptionPackageResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "subscriptionPackage",
                                "package",
                                reader,
                            )

                -1 -> {
                    // selectName leaves an unknown name unread, so the name is skipped before its
                    // value. For example, an extra "status" key is dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so a key that never appeared throws missingProperty,
        // while a key given as null has already thrown unexpectedNull.
        return SubscriptionCheckoutResponse(
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            subscriptionPackage =
                subscriptionPackage
                    ?: throw Util.missingProperty("subscriptionPackage", "package", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubscriptionCheckoutResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("package")
        subscriptionPackageResponseAdapter.toJson(writer, value_.subscriptionPackage)
        writer.endObject()
    }

    /**
     * 50 is the exact length of the string: 21 characters for the prefix, 28 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("SubscriptionCheckoutResponse").append(')')
        }
}
