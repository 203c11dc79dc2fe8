/*
 * Reads and writes LiveLoveLetterEventResponse.Type as a JSON object with the string keys slug and
 * name. fromJson collects both into locals while skipping unknown keys, then constructs the Type,
 * failing if either value is null or absent. toJson writes both keys in a fixed order and refuses
 * a null value.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveLoveLetterEventResponse_TypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveLoveLetterEventResponse.Type>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  @Suppress("UNCHECKED_CAST", "SyntheticAccessor")
  override fun fromJson(reader: JsonReader): LiveLoveLetterEventResponse.Type {
    var slug: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Indexes 0 and 1 follow the order of the options list, and a JSON null for either key
        // throws straight away.
        0 -> slug = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("slug", "slug", reader)

        1 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only here, once the whole object has been consumed.
    return LiveLoveLetterEventResponse.Type(
      slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveLoveLetterEventResponse.Type?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 54 = 21 prefix characters + 32 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(")
      append("LiveLoveLetterEventResponse.Type")
      append(')')
    }
}
