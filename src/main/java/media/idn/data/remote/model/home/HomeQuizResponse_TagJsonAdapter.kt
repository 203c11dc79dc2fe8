/*
 * Converts HomeQuizResponse.Tag to and from a two-key JSON object. Both name and slug are
 * required: an explicit null throws during the loop, and a key that never appears throws when the
 * Tag is built. Unknown keys are skipped.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeQuizResponse_TagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeQuizResponse.Tag>() {

    /**
     * Index 0 is name and 1 is slug; these must stay in step with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "slug"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    override fun toString(): String {
        // 42 is the literal's length: 21 for the prefix, 17 for HomeQuizResponse., 3 for Tag and 1
        // for the parenthesis.
        return buildString(42) { append("GeneratedJsonAdapter(HomeQuizResponse.Tag)") }
    }

    override fun fromJson(reader: JsonReader): HomeQuizResponse.Tag {
        var name: kotlin.String? = null
        var slug: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit null fails here; a duplicate key keeps its last value.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                -1 -> {
                    // Skipping both name and value keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return HomeQuizResponse.Tag(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeQuizResponse.Tag?) {
        // Null input is refused; the nullSafe() wrapper handles nulls instead.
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
