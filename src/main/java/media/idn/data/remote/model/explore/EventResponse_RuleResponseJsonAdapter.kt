/*
 * Converts EventResponse.RuleResponse to and from JSON; the JSON key category fills the
 * categorySlug property and category_name fills categoryName. fromJson reads keys in any order
 * into local variables and accepts null or absence for the two category fields. It requires name,
 * slug and value only after endObject. toJson emits all five keys in options order using the same
 * three adapters.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EventResponse_RuleResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventResponse.RuleResponse>() {
  /**
   * Positions 0 to 4 are the selectName results matched by the when below, so reordering this list
   * without the branches would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_name", "category",
      "name", "slug", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "categoryName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * This is a primitive Int adapter, so a null value is reported here rather than turning into
   * zero, and the reader rejects numbers that don't fit an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "value")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("EventResponse.RuleResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventResponse.RuleResponse {
    var value: Int? = null
    var categoryName: String? = null
    var categorySlug: String? = null
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both category keys share the nullable adapter, so an explicit null is accepted and
        // replaces any earlier value for that key.
        0 -> categoryName = nullableStringAdapter.fromJson(reader)
        1 -> categorySlug = nullableStringAdapter.fromJson(reader)
        2 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        3 -> {
          slug = stringAdapter.fromJson(reader)
          if (slug == null) {
            throw Util.unexpectedNull("slug", "slug", reader)
          }
        }
        4 -> {
          value = intAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"n","slug":"s","value":3} gives a rule with both category fields null,
    // while omitting value throws missingProperty even when the other four keys are present.
    return EventResponse.RuleResponse(
        categoryName = categoryName,
        categorySlug = categorySlug,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventResponse.RuleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_name")
    nullableStringAdapter.toJson(writer, value_.categoryName)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.categorySlug)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
