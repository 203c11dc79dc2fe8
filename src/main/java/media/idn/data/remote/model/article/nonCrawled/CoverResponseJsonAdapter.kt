/*
 * Converts between JSON objects and CoverResponse values using Moshi's streaming reader and
 * writer. fromJson reads the object once. It maps each key to an index in options and passes the
 * value to one of four adapters obtained from the Moshi instance at construction; unknown keys are
 * skipped. Every field except meta is required and non-null, which is enforced when a value is
 * read and again after the object closes. toJson writes all eight keys in a fixed order through
 * the same adapters.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoverResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoverResponse>() {
  /**
   * selectName returns a position in this list and fromJson branches on that position, so
   * reordering or inserting names shifts every branch; source_url, for example, is index 6 and
   * fills url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("caption", "created_at",
      "description", "id", "meta", "name", "source_url", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "caption")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "createdAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "id")

  /**
   * Typed String? so that meta, the one optional field, can take JSON null without a check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "meta")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CoverResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CoverResponse {
    // Every local starts null, so after the loop a null means the key never arrived; a repeated
    // key just overwrites the earlier value.
    var caption: String? = null
    var createdAt: Long? = null
    var description: String? = null
    var id: Int? = null
    var meta: String? = null
    var name: String? = null
    var url: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A -1 from selectName means the key is not in options; its name and its whole value,
          // nested or not, are consumed so the reader stays on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          caption = stringAdapter.fromJson(reader)
          // A key that is present with an explicit null fails here, and the error names both the
          // property and the JSON key.
          if (caption == null) {
            throw Util.unexpectedNull("caption", "caption", reader)
          }
        }
        1 -> {
           createdAt = longAdapter.fromJson(reader)
          if (createdAt == null) {
            throw Util.unexpectedNull("createdAt", "created_at", reader)
          }
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        3 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        4 -> meta = nullableStringAdapter.fromJson(reader)
        5 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        6 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "source_url", reader)
          }
        }
        7 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
      }
    }
    reader.endObject()
    // These checks catch absent keys and run in this order, so an input holding only id fails on
    // caption first; meta is not checked and stays null when missing.
    if (caption == null) {
      throw Util.missingProperty("caption", "caption", reader)
    }
    if (createdAt == null) {
      throw Util.missingProperty("createdAt", "created_at", reader)
    }
    if (description == null) {
      throw Util.missingProperty("description", "description", reader)
    }
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (url == null) {
      throw Util.missingProperty("url", "source_url", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    return CoverResponse(
      caption = caption,
      createdAt = createdAt,
      description = description,
      id = id,
      meta = meta,
      name = name,
      url = url,
      type = type
    )
  }

  /**
   * writer.name is called for meta even when it is null; whether the pair then appears as JSON
   * null or is dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CoverResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caption")
    stringAdapter.toJson(writer, value_.caption)
    writer.name("created_at")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("meta")
    nullableStringAdapter.toJson(writer, value_.meta)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("source_url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
