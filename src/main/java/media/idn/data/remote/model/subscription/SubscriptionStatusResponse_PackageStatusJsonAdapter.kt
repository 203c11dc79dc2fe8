/*
 * Reads and writes the nested SubscriptionStatusResponse.PackageStatus as a JSON object with the
 * keys "name" and "slug". fromJson collects both strings in any order, skips unknown keys, and
 * builds the object only when both keys were present and non-null. toJson emits name and then slug
 * through the same shared string adapter.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionStatusResponse_PackageStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionStatusResponse.PackageStatus>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "slug",
        )

    /**
     * One string adapter is used for both the name and the slug fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun fromJson(reader: JsonReader): SubscriptionStatusResponse.PackageStatus {
        var name: String? = null
        var slug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key replaces the earlier value; a JSON null throws immediately with
                // the property and key names.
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

                -1 -> {
                    // selectName does not consume an unmatched name, so it is skipped here before
                    // the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty; for example, {"name":"x"} fails on slug.
        return SubscriptionStatusResponse.PackageStatus(
            name =
                name 
                    ?: throw Util.missingProperty("name", "name", reader),
            slug =
                slug 
                    ?: throw Util.missingProperty("slug", "slug", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubscriptionStatusResponse.PackageStatus?,
    ) {
        // A null value throws here; writing JSON null requires the nullSafe wrapper.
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
        writer.endObject()
    }

    /**
     * 62 = 21 characters for the prefix + 40 for the nested type name + 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(62) {
            append("GeneratedJsonAdapter(")
                .append("SubscriptionStatusResponse.PackageStatus")
                .append(')')
        }
}
