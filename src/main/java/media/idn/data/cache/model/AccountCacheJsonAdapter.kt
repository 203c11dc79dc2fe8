/*
 * Converts AccountCache to and from a JSON object whose keys match its four property names.
 * fromJson accepts the keys in any order by matching each one to its index in the options table,
 * and it builds the object only after the whole object has been read. toJson writes all four keys
 * in a fixed order. One string adapter reads and writes every field.
 */
package media.idn.data.cache.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AccountCacheJsonAdapter(moshi: Moshi) : JsonAdapter<AccountCache>() {
  /**
   * The order here sets the indices that selectName returns: 0 username, 1 token, 2 refreshToken,
   * 3 name. Reordering this list without changing the when branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "token", "refreshToken",
      "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AccountCache").append(')') }

  public override fun fromJson(reader: JsonReader): AccountCache {
    var username: String? = null
    var token: String? = null
    var refreshToken: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails here at once with unexpectedNull, while an absent key is
            // caught only after the loop. If a key appears twice, the last value is kept.
            username = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("username", "username", reader)
        }
        1 -> {
            token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                    reader)
        }
        2 -> {
            refreshToken = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
        }
        3 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any key is missing, missingProperty is thrown. For example,
    // {"username":"a","token":"b","name":"c"} fails on refreshToken.
    return AccountCache(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: AccountCache?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
