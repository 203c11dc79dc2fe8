/*
 * Reads and writes SubscriptionResponse.ColorResponse, whose four JSON keys each hold a list of
 * strings and are all required. One shared List<String> adapter handles every key. Reading fills
 * four locals in any key order, skips unknown keys, and builds the object only once all four are
 * present and non-null. Writing emits the keys in the fixed option order.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionResponse_ColorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionResponse.ColorResponse>() {
  /**
   * Option indices 0 to 3 line up with the when branches in fromJson, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title_package", "bg_package",
      "bg_button", "text_button")

  /**
   * Types.newParameterizedType builds the List<String> type, so Moshi resolves a collection
   * adapter for string elements rather than one for the raw List class.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "titlePackage")

  /**
   * 56 is the length of the resulting text: 21 for the prefix, 34 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SubscriptionResponse.ColorResponse").append(')') }

  override fun fromJson(reader: JsonReader): SubscriptionResponse.ColorResponse {
    reader.beginObject()
    var titlePackage: List<String>? = null
    var bgPackage: List<String>? = null
    var bgButton: List<String>? = null
    var textButton: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null list fails immediately, while an empty array is accepted and yields
          // an empty list.
          titlePackage = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("titlePackage", "title_package", reader)
        }

        1 -> {
          bgPackage = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("bgPackage", "bg_package", reader)
        }

        2 -> {
          bgButton = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("bgButton", "bg_button", reader)
        }

        3 -> {
          textButton =
              listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("textButton", "text_button", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null. The first such key in constructor order is
    // the one reported, with title_package checked before bg_package and so on.
    return SubscriptionResponse.ColorResponse(
        titlePackage = titlePackage ?: throw Util.missingProperty("titlePackage", "title_package",
            reader),
        bgPackage = bgPackage ?: throw Util.missingProperty("bgPackage", "bg_package", reader),
        bgButton = bgButton ?: throw Util.missingProperty("bgButton", "bg_button", reader),
        textButton = textButton ?: throw Util.missingProperty("textButton", "text_button", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionResponse.ColorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title_package")
    listOfStringAdapter.toJson(writer, value_.titlePackage)
    writer.name("bg_package")
    listOfStringAdapter.toJson(writer, value_.bgPackage)
    writer.name("bg_button")
    listOfStringAdapter.toJson(writer, value_.bgButton)
    writer.name("text_button")
    listOfStringAdapter.toJson(writer, value_.textButton)
    writer.endObject()
  }
}
