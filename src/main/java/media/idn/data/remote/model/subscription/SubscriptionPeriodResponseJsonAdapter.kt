/*
 * Reads and writes SubscriptionPeriodResponse as a JSON object with the keys "name", "slug" and
 * "days". fromJson fills three nullable locals from whichever keys appear, in any order, and then
 * requires all three at the end. toJson writes them back in that fixed order. Both text fields
 * share one string adapter, and the day count uses the primitive int adapter. Each adapter is
 * obtained from the Moshi instance when this adapter is built.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionPeriodResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionPeriodResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "slug",
            "days",
        )

    /**
     * Serves both name and slug, even though it is requested under the "name" label.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Requested for the primitive int type. For example, "days": 30 gives days = 30.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "days",
        )

    override fun fromJson(reader: JsonReader): SubscriptionPeriodResponse {
        var name: String? = null
        var slug: String? = null
        var days: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )

                1 ->
                    slug =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "slug",
                                "slug",
                                reader,
                            )

                // A JSON null here throws unexpectedNull, naming both the property and the key,
                // which are the same for this type.
                2 ->
                    days =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "days",
                                "days",
                                reader,
                            )

                -1 -> {
                    // The unmatched name must be consumed before its value; otherwise skipValue
                    // would act on the name token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null and throws missingProperty. For example,
        // {"name":"x","slug":"y"} fails on days.
        return SubscriptionPeriodResponse(
            name =
                name 
                    ?: throw Util.missingProperty("name", "name", reader),
            slug =
                slug 
                    ?: throw Util.missingProperty("slug", "slug", reader),
            days =
                days 
                    ?: throw Util.missingProperty("days", "days", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubscriptionPeriodResponse?,
    ) {
        // A null value throws instead of writing JSON null; a caller that needs null output must
        // use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value_.name,
        )
        writer.name("slug")
        stringAdapter.toJson(
            writer,
            value_.slug,
        )
        writer.name("days")
        intAdapter.toJson(
            writer,
            value_.days,
        )
        writer.endObject()
    }

    /**
     * 48 = 21 characters for the prefix + 26 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("SubscriptionPeriodResponse").append(')')
        }
}
