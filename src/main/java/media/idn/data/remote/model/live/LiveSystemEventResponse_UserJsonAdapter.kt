/*
 * Converts the "user" object of a live system event to and from LiveSystemEventResponse.User. It
 * maps keys such as "avatar_url" and "entrance_effect" onto the avatar and elteTor properties.
 * Unlike the other two adapters it keeps no mask and uses no reflection. Every property is passed
 * to the constructor by name, so a key missing from the JSON yields null rather than any default
 * the class may declare.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class LiveSystemEventResponse_UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveSystemEventResponse.User>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("uuid", "name", "avatar_url", "level_tier", "streamer_level_tier", "entrance_effect")

  /**
   * Serves both uuid and avatar_url, which may be absent or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "uuid")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "name")

  /**
   * Requests the boxed Integer type so that a JSON null for level_tier or streamer_level_tier
   * decodes to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "tierLevel")

  private val nullableLiveElteTorResponseAdapter: JsonAdapter<LiveElteTorResponse?> =
      moshi.adapter(LiveElteTorResponse::class.java, emptySet(), "elteTor")

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter").append('(').append("LiveSystemEventResponse.User").append(')')
  }

  override fun fromJson(reader: JsonReader): LiveSystemEventResponse.User = reader.run {
    beginObject()
    var uuid: String? = null
    var name: String? = null
    var avatar: String? = null
    var tierLevel: Int? = null
    var streamerTierLevel: Int? = null
    var elteTor: LiveElteTorResponse? = null
    while (hasNext()) {
      when (selectName(options)) {
        0 -> uuid = nullableStringAdapter.fromJson(this@run)
        // name is the only required key. A JSON null throws here, and an absent key throws
        // missingProperty when the User is built.
        1 -> name = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("name", "name", this@run)
        2 -> avatar = nullableStringAdapter.fromJson(this@run)
        3 -> tierLevel = nullableIntAdapter.fromJson(this@run)
        4 -> streamerTierLevel = nullableIntAdapter.fromJson(this@run)
        5 -> elteTor = nullableLiveElteTorResponseAdapter.fromJson(this@run)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    return@run LiveSystemEventResponse.User(
      uuid = uuid,
      name = name ?: throw Util.missingProperty("name", "name", reader),
      avatar = avatar,
      tierLevel = tierLevel,
      streamerTierLevel = streamerTierLevel,
      elteTor = elteTor,
    )
  }

  /**
   * Writes all six keys in a fixed order. A null property is handed to its nullable adapter, which
   * writes a JSON null; the writer's serializeNulls setting decides whether that key is kept or
   * dropped.
   */
  override fun toJson(writer: JsonWriter, value_: LiveSystemEventResponse.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("uuid")
      nullableStringAdapter.toJson(this, value_.uuid)
      name("name")
      stringAdapter.toJson(this, value_.name)
      name("avatar_url")
      nullableStringAdapter.toJson(this, value_.avatar)
      name("level_tier")
      nullableIntAdapter.toJson(this, value_.tierLevel)
      name("streamer_level_tier")
      nullableIntAdapter.toJson(this, value_.streamerTierLevel)
      name("entrance_effect")
      nullableLiveElteTorResponseAdapter.toJson(this, value_.elteTor)
      endObject()
    }
  }
}
