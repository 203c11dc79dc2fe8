/*
 * Reads and writes the nested SubscriptionStatusResponse.ParentPackage as a JSON object with the
 * keys "order_id" and "created_at". The JSON keys differ from the property names orderId and
 * createdAt, so every error call passes both forms. fromJson accepts the keys in any order,
 * ignores unknown ones, and requires both at the end. toJson writes order_id and then created_at.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionStatusResponse_ParentPackageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionStatusResponse.ParentPackage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "order_id",
            "created_at",
        )

    /**
     * Reads order_id; the "orderId" label is the property name, not the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orderId",
        )

    /**
     * The primitive long adapter lets created_at hold values beyond the Int range; for example,
     * 3000000000 fits here but would not fit an Int.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "createdAt",
        )

    override fun fromJson(reader: JsonReader): SubscriptionStatusResponse.ParentPackage {
        var orderId: String? = null
        var createdAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    orderId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "orderId",
                                "order_id",
                                reader,
                            )

                // An explicit null for created_at throws unexpectedNull with createdAt and
                // created_at as the names.
                1 ->
                    createdAt =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "createdAt",
                                "created_at",
                                reader,
                            )

                -1 -> {
                    // The unknown name is consumed first, because selectName leaves it unread when
                    // there is no match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws missingProperty after the object is closed; for
        // example, {"order_id":"a"} fails on createdAt.
        return SubscriptionStatusResponse.ParentPackage(
            orderId =
                orderId 
                    ?: throw Util.missingProperty("orderId", "order_id", reader),
            createdAt =
                createdAt 
                    ?: throw Util.missingProperty("createdAt", "created_at", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubscriptionStatusResponse.ParentPackage?,
    ) {
        // A null value throws instead of writing JSON null; wrap the adapter in nullSafe to allow
        // it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(
            writer,
            value_.orderId,
        )
        writer.name("created_at")
        longAdapter.toJson(
            writer,
            value_.createdAt,
        )
        writer.endObject()
    }

    /**
     * 62 = 21 characters for the prefix + 40 for the nested type name + 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(62) {
            append("GeneratedJsonAdapter(")
                .append("SubscriptionStatusResponse.ParentPackage")
                .append(')')
        }
}
