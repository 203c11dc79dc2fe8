/*
 * Maps a JSON object with keys choice_id, type, value and answer to a ChoiceResponse and back,
 * using one shared String adapter and one primitive Boolean adapter taken from the Moshi instance.
 * fromJson gathers each key into a local variable. If answer was present it calls the primary
 * constructor; if not, it calls Kotlin's synthetic defaults constructor so the class's own default
 * for answer applies. That reflective constructor is looked up once and cached in a volatile
 * field. toJson writes all four keys in a fixed order.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuizResponse_BodyResponse_DataResponse_QuestionResponse_ChoiceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse>() {
    /**
     * The order of this list sets the indexes that selectName returns (choice_id 0, type 1, value
     * 2, answer 3), so reordering it means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choice_id", "type", "value", "answer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "answer")

    /**
     * Null until the first parse that lacks answer; concurrent first parses may each run the
     * lookup, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse>? =
            null

    override fun toString(): String = buildString(92) {
            append("GeneratedJsonAdapter(").append("QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse {
        var id: String? = null
        var type: String? = null
        var value: String? = null
        var answer: Boolean? = false
        // A set bit tells the defaults constructor to use the class default for that parameter;
        // the mask starts with every bit set (-1) and only bit 3, for answer, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, nested objects and
                    // arrays included, so extra fields are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required String fails here through
                    // unexpectedNull, before the missing-property checks run.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "choice_id",
                            reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                            reader)
                }
                3 -> {
                    answer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer",
                            reader)
                    // 0xfffffff7 is -1 with the value 8 removed, so this clears bit 3 and leaves
                    // mask0 at -9.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object with all four keys leaves mask0 at 0xfffffff7 and takes this branch,
        // while the same object without answer leaves mask0 at -1 and goes to the reflective
        // branch.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse(
              id = id ?: throw Util.missingProperty("id", "choice_id", reader),
              type = type ?: throw Util.missingProperty("type", "type", reader),
              value = value ?: throw Util.missingProperty("value__", "value", reader),
              answer = answer!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse> =
                this.constructorRef ?: QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The arguments follow the defaults-constructor signature: three Strings, the ignored
            // answer placeholder, the mask, and null for the marker slot. Missing Strings fail
            // here just as they do in the direct branch.
            return localConstructor.newInstance(
              id ?: throw Util.missingProperty("id", "choice_id", reader),
              type ?: throw Util.missingProperty("type", "type", reader),
              value ?: throw Util.missingProperty("value__", "value", reader),
              answer,
              mask0,
              null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuizResponse.BodyResponse.DataResponse.QuestionResponse.ChoiceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, answer included even when it equals its default, and the keys
        // are the same ones fromJson reads.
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
