/*
 * Converts between JSON gifter objects and LiveStatisticResponse.Gifter, reading six keys into
 * locals and building the object only after the whole object has been consumed. All six values are
 * required: a JSON null fails at the key, and a missing key fails when the object is built. toJson
 * writes the same six keys back in the order of the options list.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveStatisticResponse_GifterJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveStatisticResponse.Gifter>() {
  /**
   * Branch numbers in fromJson depend on this order. Index 3 maps image_url to the avatar
   * property, and index 4 maps total_gold to goldGifted.
   */
  @Suppress("ArrayInDataClass")
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "username", "name",
      "image_url", "total_gold", "is_follow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "goldGifted")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isFollowed")

  /**
   * 21 characters of prefix plus 28 for "LiveStatisticResponse.Gifter" plus 1 for the paren gives
   * the capacity of 50.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("LiveStatisticResponse.Gifter").append(')') }

  override fun fromJson(reader: JsonReader): LiveStatisticResponse.Gifter {
    var uuid: String? = null
    var username: String? = null
    var name: String? = null
    var avatar: String? = null
    var goldGifted: Int? = null
    var isFollowed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key returns -1 and is skipped with its value. A repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
        }
        1 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        3 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
              "image_url", reader)
        }
        4 -> {
          goldGifted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goldGifted",
              "total_gold", reader)
        }
        5 -> {
          isFollowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollowed",
              "is_follow", reader)
        }
      }
    }
    reader.endObject()
    // Missing-key checks run in parameter order, so when several keys are absent, the error names
    // the first one in this list, starting with uuid.
    return LiveStatisticResponse.Gifter(
      uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
      username = username ?: throw Util.missingProperty("username", "username", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      avatar = avatar ?: throw Util.missingProperty("avatar", "image_url", reader),
      goldGifted = goldGifted ?: throw Util.missingProperty("goldGifted", "total_gold", reader),
      isFollowed = isFollowed ?: throw Util.missingProperty("isFollowed", "is_follow", reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null, so nullable uses need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: LiveStatisticResponse.Gifter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    // The JSON name differs from the property name, mirroring the image_url-to-avatar mapping used
    // in fromJson.
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("total_gold")
    intAdapter.toJson(writer, value_.goldGifted)
    writer.name("is_follow")
    booleanAdapter.toJson(writer, value_.isFollowed)
    writer.endObject()
  }
}
