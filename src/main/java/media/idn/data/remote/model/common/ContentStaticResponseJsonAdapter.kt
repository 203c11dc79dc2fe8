/*
 * Maps ContentStaticResponse to and from JSON objects with the keys name, slug and value, all of
 * which are required non-null strings. fromJson walks the object once, puts each matched value
 * into a local, skips unknown keys, and then checks that all three were present before
 * construction. toJson writes the same three keys in the same order. One Moshi string adapter
 * serves every field in both directions.
 */
package media.idn.data.remote.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContentStaticResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentStaticResponse>(
) {
    /**
     * selectName returns 0, 1 or 2 according to this order, and fromJson branches on those
     * indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "name", "slug", "value"
    )

    /**
     * This one non-null adapter is reused for name, slug and value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name"
    )

    override
    fun fromJson(reader: JsonReader): ContentStaticResponse {
        var name: String? = null
        var slug: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are dropped so that extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)

                // "value__" is the property name reported in the error, and "value" is the JSON
                // key; a JSON null here throws at once.
                2 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)

            }
        }
        reader.endObject()

        // The checks run in field order, so when several keys are missing only the first one,
        // name, is reported.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (slug == null) {
            throw Util.missingProperty("slug", "slug", reader)
        }
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }

        return ContentStaticResponse(
                name = name,
                slug = slug,
                value = value
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: ContentStaticResponse?) {
        when (value_) {
            null ->
                throw NullPointerException(
                        "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
            else -> {
                writer.beginObject()

                writer.name("name")
                stringAdapter.toJson(writer, value_.name)

                writer.name("slug")
                stringAdapter.toJson(writer, value_.slug)

                writer.name("value")
                stringAdapter.toJson(writer, value_.value)

                writer.endObject()
            }
        }
    }

    override
    fun toString(): String {
        // The capacity of 43 matches the length of the appended text.
        return buildString(43) {
            append("GeneratedJsonAdapter(ContentStaticResponse)")
        }
    }
}
