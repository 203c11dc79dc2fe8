/*
 * Converts between JSON objects with keys user, chat and room_id and LiveChatEventResponse. The
 * nested user and chat objects are handled by adapters taken from the supplied Moshi instance.
 * fromJson accepts keys in any order, skips unknown ones and requires user and chat, while toJson
 * writes all three keys back in a fixed order.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveChatEventResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveChatEventResponse>() {
  /**
   * selectName returns positions in this list, so indices 0, 1 and 2 must stay aligned with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "chat", "room_id")

  private val userAdapter: JsonAdapter<LiveChatEventResponse.User> =
      moshi.adapter(LiveChatEventResponse.User::class.java, emptySet(), "user")

  private val chatAdapter: JsonAdapter<LiveChatEventResponse.Chat> =
      moshi.adapter(LiveChatEventResponse.Chat::class.java, emptySet(), "chat")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "roomId")

  /**
   * The capacity of 43 is the exact result length: a 21-character prefix, the 21-character type
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LiveChatEventResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LiveChatEventResponse {
    var user: LiveChatEventResponse.User? = null
    var chat: LiveChatEventResponse.Chat? = null
    var roomId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        1 -> chat = chatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chat", "chat",
            reader)
        // room_id may be null or absent, and in either case roomId stays null.
        2 -> roomId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so a missing user or chat throws here
    // instead of producing a partial object.
    return LiveChatEventResponse(
      user = user ?: throw Util.missingProperty("user", "user", reader),
      chat = chat ?: throw Util.missingProperty("chat", "chat", reader),
      roomId = roomId
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveChatEventResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("chat")
    chatAdapter.toJson(writer, value_.chat)
    writer.name("room_id")
    nullableStringAdapter.toJson(writer, value_.roomId)
    writer.endObject()
  }
}
