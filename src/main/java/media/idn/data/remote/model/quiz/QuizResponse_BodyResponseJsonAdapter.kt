/*
 * Reads and writes a QuizResponse.BodyResponse as a JSON object with a quiz_type string and a data
 * object. Parsing hands the data value to the adapter Moshi resolves for DataResponse, so the
 * nested content is decoded there. This adapter only checks that both keys are present and
 * non-null before building the object. Writing emits quiz_type, then data.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizResponse_BodyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QuizResponse.BodyResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "quiz_type",
        "data",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "quizType",
    )

    /**
     * Resolved once, when this adapter is constructed, from the given Moshi instance, so every
     * parse reuses the same DataResponse adapter.
     */
    private val dataResponseAdapter: JsonAdapter<QuizResponse.BodyResponse.DataResponse> =
        moshi.adapter(
            QuizResponse.BodyResponse.DataResponse::class.java, emptySet(),
            "data",
        )

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(QuizResponse.BodyResponse)")
        }
    }

    override fun fromJson(reader: JsonReader): QuizResponse.BodyResponse {
        reader.beginObject()
        var quizType: String? = null
        var data: QuizResponse.BodyResponse.DataResponse? = null
        while (reader.hasNext()) {
            // Indices 0 and 1 follow the order of the keys in options; unknown keys come back as
            // -1 and are skipped with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    quizType = stringAdapter.fromJson(reader)
                    if (quizType == null) {
                        throw Util.unexpectedNull(
                            "quizType", "quiz_type", reader,
                        )
                    }
                }
                1 -> {
                    // This one call consumes the whole nested data object, including its lists.
                    data = dataResponseAdapter.fromJson(reader)
                    if (data == null) {
                        // Errors report the property as data_, while the JSON key stays data.
                        throw Util.unexpectedNull(
                            "data_", "data", reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Both values are checked only here, after endObject, so a missing key is reported once
        // the whole object has been read.
        var result = QuizResponse.BodyResponse(
            quizType = quizType ?: throw Util.missingProperty(
                "quizType", "quiz_type",
                reader,
            ),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: QuizResponse.BodyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quiz_type")
        stringAdapter.toJson(writer, value_.quizType)
        writer.name("data")
        dataResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
