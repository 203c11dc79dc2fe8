/*
 * Maps JSON livestream entity objects to LiveEntityResponse and back. playback_url, livestream_url
 * and livestream_key are required non-null strings stored as playbackUrl, url and key. status and
 * live_type are optional and are stored as status and type. fromJson rejects an explicit null for
 * a required key during the read loop and a missing one after endObject, while toJson writes all
 * five keys in the order declared in options.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveEntityResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveEntityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playback_url",
      "livestream_url", "livestream_key", "status", "live_type")

  /**
   * Serves all three required keys, even though its lookup name mentions only playbackUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playbackUrl")

  /**
   * Shared by status and live_type, which both stay null when absent or null in the input.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  /**
   * The capacity of 40 is 21 prefix characters, the 18-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LiveEntityResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LiveEntityResponse {
    var playbackUrl: String? = null
    var url: String? = null
    var key: String? = null
    var status: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> playbackUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playbackUrl",
            "playback_url", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
            "livestream_url", reader)
        2 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
            "livestream_key", reader)
        3 -> status = nullableStringAdapter.fromJson(reader)
        4 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only playback_url and livestream_url fails here on key, and the
    // error reports livestream_key as the JSON name.
    return LiveEntityResponse(
      playbackUrl = playbackUrl ?: throw Util.missingProperty("playbackUrl", "playback_url",
          reader),
      url = url ?: throw Util.missingProperty("url", "livestream_url", reader),
      key = key ?: throw Util.missingProperty("key", "livestream_key", reader),
      status = status,
      type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveEntityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playback_url")
    stringAdapter.toJson(writer, value_.playbackUrl)
    writer.name("livestream_url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("livestream_key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("live_type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
