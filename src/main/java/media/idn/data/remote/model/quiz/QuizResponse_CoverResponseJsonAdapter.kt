/*
 * Maps a JSON object with keys source_url, description, caption and name to a CoverResponse and
 * back, using one String adapter for all four. fromJson stores each key in a local variable, skips
 * unknown keys, and rejects both explicit nulls and absent keys. It then calls the constructor
 * directly, because no parameter uses a default. toJson writes the four snake_case keys in the
 * same order as the options list.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizResponse_CoverResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QuizResponse.CoverResponse>() {
    /**
     * Indexes follow this order: source_url 0, description 1, caption 2, name 3. Only source_url
     * differs from its Kotlin property name, sourceUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source_url", "description", "caption",
            "name")

    /**
     * One adapter handles all four String properties, not just sourceUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sourceUrl")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("QuizResponse.CoverResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): QuizResponse.CoverResponse {
        var sourceUrl: String? = null
        var description: String? = null
        var caption: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key order is accepted; a key seen twice keeps its later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Error messages name both the Kotlin property and the JSON key, here
                    // sourceUrl and source_url.
                    sourceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceUrl",
                            "source_url", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                }
                2 -> {
                    caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption", "caption",
                            reader)
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
            }
        }
        reader.endObject()
        // Each of the four keys is required, and the first absent one in this argument order is
        // the one reported.
        return QuizResponse.CoverResponse(
          sourceUrl = sourceUrl ?: throw Util.missingProperty("sourceUrl", "source_url", reader),
          description = description ?: throw Util.missingProperty("description", "description", reader),
          caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizResponse.CoverResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson maps sourceUrl back to source_url, so the output uses the same keys that fromJson
        // expects.
        writer.beginObject()
        writer.name("source_url")
        stringAdapter.toJson(writer, value_.sourceUrl)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("caption")
        stringAdapter.toJson(writer, value_.caption)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
