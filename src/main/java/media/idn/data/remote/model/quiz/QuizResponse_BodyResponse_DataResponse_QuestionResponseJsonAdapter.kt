/*
 * Converts QuestionResponse to and from JSON objects carrying "question_type", "question_content",
 * "question_title", "choices" and "results". Type, content and choices are required and non-null,
 * while title and results are nullable and have constructor defaults, which is why fromJson tracks
 * them in a bitmask. When both optional members appear, the primary constructor is used directly.
 * Otherwise a cached synthetic constructor receives the mask so it can substitute defaults for the
 * absent ones. Choice elements and the results object are decoded and encoded by adapters that the
 * Moshi instance supplies for those nested types.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class QuizResponse_BodyResponse_DataResponse_QuestionResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<QuizResponse.BodyResponse.DataResponse.QuestionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("question_type",
      "question_content", "question_title", "choices", "results")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "type")

  /**
   * Lets question_title be JSON null, unlike stringAdapter, which rejects null for type and
   * content.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "title")

  /**
   * Uses a parameterized List type so Moshi builds a list adapter that delegates each element to
   * the ChoiceResponse adapter.
   */
  private val listOfChoiceResponseAdapter:
      JsonAdapter<List<QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse::class.java), setOf(),
      "choices")

  private val nullableResultResponseAdapter:
      JsonAdapter<QuizResponse.BodyResponse.DataResponse.QuestionResponse.ResultResponse?> =
      moshi.adapter(QuizResponse.BodyResponse.DataResponse.QuestionResponse.ResultResponse::class.java,
      setOf(), "results")

  @Volatile
  private var constructorRef: Constructor<QuizResponse.BodyResponse.DataResponse.QuestionResponse>?
      = null

  override fun toString(): String =
      buildString(77) { append("GeneratedJsonAdapter(QuizResponse.BodyResponse.DataResponse.QuestionResponse)") }

  public override fun fromJson(reader: JsonReader):
      QuizResponse.BodyResponse.DataResponse.QuestionResponse {
    reader.beginObject()
    var type: String? = null
    var content: String? = null
    var title: String? = null
    var choices: List<QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse>? =
        null
    var results:
        QuizResponse.BodyResponse.DataResponse.QuestionResponse.ResultResponse? = null
    // Bit 2 (value 4) tracks title and bit 4 (value 16) tracks results. A set bit means the member
    // was not seen.
    var mask0: Int = -1
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "question_type", reader)
          }
        }
        1 -> {
          content = stringAdapter.fromJson(reader)
          if (content == null) {
            throw Util.unexpectedNull("content", "question_content", reader)
          }
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, so an explicit null is kept rather than
          // replaced by the default.
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          choices = listOfChoiceResponseAdapter.fromJson(reader)
          if (choices == null) {
            throw Util.unexpectedNull("choices", "choices", reader)
          }
        }
        4 -> {
          results = nullableResultResponseAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -1 with bits 4 and 16 cleared is -21, so this branch runs only when both title and results
    // were present. For example, an object with only "question_title" leaves mask0 at -5 and goes
    // to the reflective constructor, which supplies the default for results.
    if (mask0 == -21) {
      return QuizResponse.BodyResponse.DataResponse.QuestionResponse(
          type ?: throw Util.missingProperty("type", "question_type", reader),
          content ?: throw Util.missingProperty("content", "question_content", reader),
          title,
          choices ?: throw Util.missingProperty("choices", "choices", reader),
          results
      )
    }
    var constructorRef: Constructor<QuizResponse.BodyResponse.DataResponse.QuestionResponse>? =
        this.constructorRef
    if (constructorRef == null) {
      // The parameter list must match the synthetic constructor exactly: the five properties, then
      // the Int mask and the default-constructor marker type.
      constructorRef = QuizResponse.BodyResponse.DataResponse.QuestionResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, QuizResponse.BodyResponse.DataResponse.QuestionResponse.ResultResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    return constructorRef.newInstance(
        type ?: throw Util.missingProperty("type", "question_type", reader),
        content ?: throw Util.missingProperty("content", "question_content", reader),
        title,
        choices ?: throw Util.missingProperty("choices", "choices", reader),
        results,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: QuizResponse.BodyResponse.DataResponse.QuestionResponse?) {
    // Null values are rejected here, so callers that need null output wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question_type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("question_content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("question_title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("choices")
    listOfChoiceResponseAdapter.toJson(writer, value_.choices)
    writer.name("results")
    nullableResultResponseAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
