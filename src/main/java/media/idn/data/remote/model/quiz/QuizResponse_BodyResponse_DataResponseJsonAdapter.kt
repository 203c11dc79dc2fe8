/*
 * Converts the data object of a quiz body, which holds a questions array and a final_result array,
 * to and from QuizResponse.BodyResponse.DataResponse. Each array goes through a List adapter built
 * from a parameterized List type, so the element adapters for QuestionResponse and
 * FinalResultResponse do the per-item work. This adapter only checks that both arrays exist and
 * are not null. The Kotlin property finalResults maps to the singular JSON key final_result for
 * both reading and writing.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuizResponse_BodyResponse_DataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuizResponse.BodyResponse.DataResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "questions",
        "final_result",
    )

    /**
     * Types.newParameterizedType builds the List<QuestionResponse> type at runtime, because a
     * class literal cannot carry the element type; Moshi then supplies a collection adapter that
     * reads a JSON array element by element.
     */
    private val listOfQuestionResponseAdapter: JsonAdapter<List<QuizResponse.BodyResponse.DataResponse.QuestionResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                QuizResponse.BodyResponse.DataResponse.QuestionResponse::class.java,
            ), emptySet(),
            "questions",
        )

    private val listOfFinalResultResponseAdapter: JsonAdapter<List<QuizResponse.BodyResponse.DataResponse.FinalResultResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                QuizResponse.BodyResponse.DataResponse.FinalResultResponse::class.java,
            ), emptySet(),
            "finalResults",
        )

    override fun toString(): String {
        return buildString(60) {
            append("GeneratedJsonAdapter(QuizResponse.BodyResponse.DataResponse)")
        }
    }

    override fun fromJson(reader: JsonReader): QuizResponse.BodyResponse.DataResponse {
        reader.beginObject()
        var questions: List<QuizResponse.BodyResponse.DataResponse.QuestionResponse>? = null
        var finalResults: List<QuizResponse.BodyResponse.DataResponse.FinalResultResponse>? = null
        while (reader.hasNext()) {
            // Unknown keys (index -1) are skipped together with their values, so extra fields in
            // the payload do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array yields an empty list and passes the null check; only a JSON
                    // null throws.
                    questions = listOfQuestionResponseAdapter.fromJson(reader)
                    if (questions == null) {
                        throw Util.unexpectedNull(
                            "questions", "questions", reader,
                        )
                    }
                }
                1 -> {
                    finalResults = listOfFinalResultResponseAdapter.fromJson(reader)
                    if (finalResults == null) {
                        throw Util.unexpectedNull(
                            "finalResults", "final_result", reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // A missing key throws only after the object has been fully read; for example,
        // {"questions": []} fails on final_result.
        var result = QuizResponse.BodyResponse.DataResponse(
            questions = questions ?: throw Util.missingProperty(
                "questions", "questions",
                reader,
            ),
            finalResults = finalResults ?: throw Util.missingProperty(
                "finalResults", "final_result",
                reader,
            ),
        )
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value_: QuizResponse.BodyResponse.DataResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questions")
        listOfQuestionResponseAdapter.toJson(writer, value_.questions)
        // Written under final_result rather than finalResults, so the output parses back through
        // fromJson.
        writer.name("final_result")
        listOfFinalResultResponseAdapter.toJson(writer, value_.finalResults)
        writer.endObject()
    }
}
