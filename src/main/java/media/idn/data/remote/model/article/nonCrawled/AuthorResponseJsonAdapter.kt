/*
 * Converts between AuthorResponse and JSON objects with the keys image_url, is_follow, name, uuid,
 * email and username. fromJson collects values by key index into nullable locals and builds the
 * object after the closing brace. avatar, isFollow and name are required and fail on null or
 * absence, while uuid, email and username may be null or missing. toJson writes all six keys in a
 * fixed order.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthorResponse>() {
  /**
   * The position of each key is the index that the when branches in fromJson match against.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "is_follow", "name",
      "uuid", "email", "username")

  /**
   * The non-null String adapter is shared by avatar (key image_url) and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  /**
   * is_follow must be a JSON boolean, and a null value fails in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFollow")

  /**
   * The nullable String adapter is shared by uuid, email and username, none of which are
   * null-checked.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  /**
   * The capacity of 36 is the exact result length: a 21-character prefix, 14 characters of type
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("AuthorResponse").append(')') }

  override fun fromJson(reader: JsonReader): AuthorResponse {
    var avatar: String? = null
    var isFollow: Boolean? = null
    var name: String? = null
    var uuid: String? = null
    var email: String? = null
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
            "image_url", reader)
        1 -> isFollow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollow",
            "is_follow", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // uuid, email and username stay null both when the key is absent and when its value is
        // JSON null.
        3 -> uuid = nullableStringAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> username = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the unknown key's value, including any nested structure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the three required fields are checked here; the optional ones pass through as read.
    return AuthorResponse(
        avatar = avatar ?: throw Util.missingProperty("avatar", "image_url", reader),
        isFollow = isFollow ?: throw Util.missingProperty("isFollow", "is_follow", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        uuid = uuid,
        email = email,
        username = username
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthorResponse?) {
    if (value_ == null) {
      // A null value_ is rejected, so nullable output needs the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // avatar is written back under image_url and isFollow under is_follow, so a round trip keeps
    // the wire names.
    writer.beginObject()
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("is_follow")
    booleanAdapter.toJson(writer, value_.isFollow)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
