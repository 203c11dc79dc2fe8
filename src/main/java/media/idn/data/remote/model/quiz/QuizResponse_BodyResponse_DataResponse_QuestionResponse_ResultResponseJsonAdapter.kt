/*
 * Maps a JSON object with keys result_type, result_content and result_title to a ResultResponse
 * and back, using one String adapter for all three. fromJson reads the keys in any order into
 * local variables, then calls the constructor directly, because none of the three has a default.
 * toJson writes the same three keys in a fixed order.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizResponse_BodyResponse_DataResponse_QuestionResponse_ResultResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuizResponse.BodyResponse.DataResponse.QuestionResponse.ResultResponse>() {
    /**
     * The list position is the index that selectName returns: result_type 0, result_content 1,
     * result_title 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_type", "result_content",
            "result_title")

    /**
     * This one adapter serves type, content and title; the last argument names only the first of
     * them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(92) {
            append("GeneratedJsonAdapter(").append("QuizResponse.BodyResponse.DataResponse.QuestionResponse.ResultResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): QuizResponse.BodyResponse.DataResponse.QuestionResponse.ResultResponse {
        var type: String? = null
        var content: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, so its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their full values are skipped, so extra fields do not break
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails at once through unexpectedNull instead of leaving the
                    // local null.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "result_type",
                            reader)
                }
                1 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "result_content", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "result_title",
                            reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and the matching missingProperty error
        // is thrown, so all three keys are required.
        return QuizResponse.BodyResponse.DataResponse.QuestionResponse.ResultResponse(
          type = type ?: throw Util.missingProperty("type", "result_type", reader),
          content = content ?: throw Util.missingProperty("content", "result_content", reader),
          title = title ?: throw Util.missingProperty("title", "result_title", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: QuizResponse.BodyResponse.DataResponse.QuestionResponse.ResultResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The JSON names are written, not the Kotlin property names, so the output parses back
        // through fromJson.
        writer.beginObject()
        writer.name("result_type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("result_content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("result_title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
