/*
 * Decodes and encodes CombinationResponse objects from JSON with the members "choice_id", "type",
 * "value" and "answer", mapping "choice_id" onto the id property. fromJson collects each member
 * into a local and records in a bitmask whether the defaultable answer member was seen. It then
 * either calls the primary constructor or, when answer is absent, a reflectively found synthetic
 * constructor that fills in the declared default. That constructor is looked up once and cached in
 * constructorRef. toJson writes all four members in a fixed order.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class
        QuizResponse_BodyResponse_DataResponse_FinalResultResponse_CombinationResponseJsonAdapter(moshi:
        Moshi) :
        JsonAdapter<QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("choice_id", "type", "value",
      "answer")

  // One String adapter serves choice_id, type and value alike.
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
      "answer")

  // Written after the first reflective lookup. Concurrent first calls may each look it up and
  // store the same constructor.
  @Volatile
  private var constructorRef:
      Constructor<QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse>?
      = null

  override fun toString(): String =
      buildString(100) { append("GeneratedJsonAdapter(QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse)") }

  public override fun fromJson(reader: JsonReader):
      QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse {
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    var value_: String? = null
    var answer: Boolean? = false
    // Every bit starts set, meaning "use the default". Bit 3 (value 8) belongs to answer and is
    // cleared when answer is read.
    var mask0: Int = -1
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "choice_id", reader)
          }
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        2 -> {
          value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        3 -> {
          answer = booleanAdapter.fromJson(reader)
          if (answer == null) {
            throw Util.unexpectedNull("answer", "answer", reader)
          }
          // -1 and -9 clears only bit 3, leaving -9, the value checked after the loop.
          mask0 = mask0 and -9
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -9 means answer was present, so every argument is known and the plain constructor is called.
    // An object without "answer" leaves mask0 at -1 and takes the reflective path below.
    if (mask0 == -9) {
      return QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse(
          id ?: throw Util.missingProperty("id", "choice_id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          value_ ?: throw Util.missingProperty("value__", "value", reader),
          answer!!
      )
    }
    var constructorRef:
        Constructor<QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse>?
        =
        this.constructorRef
    if (constructorRef == null) {
      constructorRef = QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // The synthetic constructor receives the mask and a null marker argument. With bit 3 set, it
    // ignores the placeholder false passed for answer and applies the property's default.
    return constructorRef.newInstance(
        id ?: throw Util.missingProperty("id", "choice_id", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        value_ ?: throw Util.missingProperty("value__", "value", reader),
        answer,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: QuizResponse.BodyResponse.DataResponse.FinalResultResponse.CombinationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("choice_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("answer")
    booleanAdapter.toJson(writer, value_.answer)
    writer.endObject()
  }
}
