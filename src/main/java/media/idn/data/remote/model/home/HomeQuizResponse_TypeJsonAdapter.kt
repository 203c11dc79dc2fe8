/*
 * Reads and writes HomeQuizResponse.Type as a JSON object with keys name and slug. fromJson
 * matches each key against the option list, ignores others, and requires both strings to be
 * present and non-null before it constructs the Type. toJson always emits both keys, name first.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeQuizResponse_TypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeQuizResponse.Type>() {

    /**
     * The order sets the indices used below: name is 0 and slug is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "slug"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    override fun toString(): String {
        // 43 is the literal's length: 21 for the prefix, 17 for HomeQuizResponse., 4 for Type and
        // 1 for the parenthesis.
        return buildString(43) { append("GeneratedJsonAdapter(HomeQuizResponse.Type)") }
    }

    override fun fromJson(reader: JsonReader): HomeQuizResponse.Type {
        var name: kotlin.String? = null
        var slug: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull here, while an absent key is caught at
                // construction.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                -1 -> {
                    // An unrecognised key and its value are both consumed so the loop can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return HomeQuizResponse.Type(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeQuizResponse.Type?) {
        // Writing a null Type throws; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }
}
