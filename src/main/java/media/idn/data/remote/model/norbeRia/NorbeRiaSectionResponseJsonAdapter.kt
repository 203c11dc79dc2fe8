/*
 * Converts NorbeRiaSectionResponse to and from JSON with Moshi. fromJson reads the object's fields
 * in any order through a name table. It passes each value to a per-type adapter that is built once
 * in the constructor. The response is built only after the object closes, so missing required
 * fields are reported at that point. toJson writes all five fields in a fixed order and rejects a
 * null top-level value.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NorbeRiaSectionResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<NorbeRiaSectionResponse>() {

  /**
   * The index of each name here must match the when branches in fromJson, from "key" at 0 to "api"
   * at 4; reordering the names without the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "type", "title", "items",
      "api")

  /**
   * One String adapter serves key, type and title, and it is looked up once per adapter instance
   * rather than on every read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val listOfNorbeRiaSeriesResponseAdapter:
      JsonAdapter<List<NorbeRiaSeriesResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NorbeRiaSeriesResponse::class.java),
      emptySet(), "items")

  /**
   * This uses the same String type as stringAdapter, but a JSON null for api is kept as null
   * instead of raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "api")

  override fun toString(): String = buildString(capacity = 47) {
      append("GeneratedJsonAdapter(").append("NorbeRiaSectionResponse").append(')') }

  override fun fromJson(reader: JsonReader): NorbeRiaSectionResponse {
    reader.beginObject()
    var key: String? = null
    var type: String? = null
    var title: String? = null
    var items: List<NorbeRiaSeriesResponse>? = null
    var api: String? = null
    while (reader.hasNext()) {
      // selectName returns the index of a matched name in options, or -1 for a name not in it.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave the value unread and break the next selectName; an
          // extra field such as "extra":{...} is discarded whole.
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here, which is distinct from the field
        // being absent; absence is caught after the loop.
        0 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> type = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        // Only a null list is rejected; an empty array gives an empty list.
        3 -> items = listOfNorbeRiaSeriesResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("items", "items", reader)
        // An absent api and "api":null both leave api as null.
        4 -> api = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A repeated name overwrites the earlier value. For {"key":"a","type":"b","items":[]}, title
    // stays null and missingProperty fails on title.
    return NorbeRiaSectionResponse(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        api = api
    )
  }

  override fun toJson(writer: JsonWriter, value_: NorbeRiaSectionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("items")
    listOfNorbeRiaSeriesResponseAdapter.toJson(writer, value_.items)
    // api is written even when null; whether the name and null pair appears in the output depends
    // on the writer's null setting.
    writer.name("api")
    nullableStringAdapter.toJson(writer, value_.api)
    writer.endObject()
  }
}
