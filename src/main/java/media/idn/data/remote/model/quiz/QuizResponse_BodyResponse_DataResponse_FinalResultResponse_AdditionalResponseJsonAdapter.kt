/*
 * Converts between a JSON object with a single required string member "value" and
 * AdditionalResponse, reading with fromJson and writing with toJson. Both directions go through
 * one String adapter taken from the Moshi instance at construction. Unknown members are skipped,
 * so extra fields from the server do not break decoding.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class QuizResponse_BodyResponse_DataResponse_FinalResultResponse_AdditionalResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<QuizResponse.BodyResponse.DataResponse.FinalResultResponse.AdditionalResponse>() {
  /**
   * selectName returns index 0 for "value" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "value")

  override fun toString(): String =
      buildString(99) { append("GeneratedJsonAdapter(QuizResponse.BodyResponse.DataResponse.FinalResultResponse.AdditionalResponse)") }

  public override fun fromJson(reader: JsonReader):
      QuizResponse.BodyResponse.DataResponse.FinalResultResponse.AdditionalResponse {
    reader.beginObject()
    var value_: String? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated "value" key overwrites the earlier one, so the last occurrence wins. An
          // explicit JSON null throws at once instead of waiting for the missing-property check.
          value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // If the object never contained "value", decoding fails here rather than producing an instance
    // with a null string.
    return QuizResponse.BodyResponse.DataResponse.FinalResultResponse.AdditionalResponse(
        value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: QuizResponse.BodyResponse.DataResponse.FinalResultResponse.AdditionalResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
