/*
 * Maps a JSON object with keys name and slug to a CategoryResponse and back through one String
 * adapter. fromJson needs both keys with non-null values and ignores any others; toJson writes
 * name first, then slug.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizResponse_CategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QuizResponse.CategoryResponse>() {
    /**
     * name gets selectName index 0 and slug index 1, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("QuizResponse.CategoryResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): QuizResponse.CategoryResponse {
        var name: String? = null
        var slug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                }
            }
        }
        reader.endObject()
        // If either key is absent, missingProperty throws, so a partial category object cannot be
        // built.
        return QuizResponse.CategoryResponse(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizResponse.CategoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written even when their values are empty strings.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }
}
