/*
 * Converts LiveLoveLetterTransactionResponse to and from a JSON object with a single required
 * token string. Reading skips every other key and throws if token is null or never appears.
 * Writing rejects a null response and emits only the token key.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveLoveLetterTransactionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveLoveLetterTransactionResponse>() {
  /**
   * Only token is recognised, and selectName gives -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  @Suppress("UNCHECKED_CAST", "SyntheticAccessor")
  override fun fromJson(reader: JsonReader): LiveLoveLetterTransactionResponse {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null token fails here, while an absent one is caught only after the loop.
        0 -> token = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("token", "token", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveLoveLetterTransactionResponse(
      token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveLoveLetterTransactionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * 55 = 21 prefix characters + 33 for the class name + 1 parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(")
      append("LiveLoveLetterTransactionResponse")
      append(')')
    }
}
