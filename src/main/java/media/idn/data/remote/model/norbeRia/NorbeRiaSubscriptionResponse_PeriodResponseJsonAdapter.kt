/*
 * Reads and writes the period object of a subscription package, which holds a name, a slug and a
 * day count. It works like the top-level response adapter: keys are matched by position in a
 * three-name table and values go into nullable locals. The object is built only when all three
 * values are present. Both string fields share one string adapter, days uses Moshi's Int adapter,
 * and writing always emits name, slug and days in that order.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NorbeRiaSubscriptionResponse_PeriodResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NorbeRiaSubscriptionResponse.PeriodResponse>() {
    /**
     * Positions 0, 1 and 2 are the branch numbers in fromJson, so reordering the names requires
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "days")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "days")

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("NorbeRiaSubscriptionResponse.PeriodResponse")
            .append(')') }

    override fun fromJson(reader: JsonReader): NorbeRiaSubscriptionResponse.PeriodResponse {
        var name: String? = null
        var slug: String? = null
        var days: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"days":30,"name":"Monthly","extra":1,"slug":"monthly"} reads days
            // through branch 2 and skips extra through -1. It yields PeriodResponse("Monthly",
            // "monthly", 30), so the key order in the JSON does not matter.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                1 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) {
                        throw Util.unexpectedNull("slug", "slug", reader)
                    }
                }

                2 -> {
                    days = intAdapter.fromJson(reader)
                    if (days == null) {
                        throw Util.unexpectedNull("days", "days", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required keys are checked in declaration order. If several are missing, the error
        // names the first absent one among name, slug and days.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (slug == null) {
            throw Util.missingProperty("slug", "slug", reader)
        }
        if (days == null) {
            throw Util.missingProperty("days", "days", reader)
        }
        return NorbeRiaSubscriptionResponse.PeriodResponse(
            name,
            slug,
            days)
    }

    override fun toJson(writer: JsonWriter, value_: NorbeRiaSubscriptionResponse.PeriodResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.endObject()
    }
}
