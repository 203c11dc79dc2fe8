/*
 * Converts between JSON objects with "user" and "system" keys and LiveSystemEventResponse values.
 * fromJson reads the object once. It hands each known key to the User or System adapter obtained
 * from Moshi and skips any other key. toJson writes both keys back in a fixed order. A bit mask
 * records whether "user" was seen. That choice decides whether the result comes from the plain
 * constructor or from a default-argument constructor found by reflection and cached in
 * constructorRef.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class LiveSystemEventResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveSystemEventResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "system")

  private val nullableUserAdapter: JsonAdapter<LiveSystemEventResponse.User?> =
    moshi.adapter<LiveSystemEventResponse.User?>(LiveSystemEventResponse.User::class.java, emptySet(), "user")

  private val systemAdapter: JsonAdapter<LiveSystemEventResponse.System> =
    moshi.adapter<LiveSystemEventResponse.System>(LiveSystemEventResponse.System::class.java, emptySet(), "system")

  @Volatile
  private var constructorRef: Constructor<LiveSystemEventResponse>? = null

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter").append('(').append("LiveSystemEventResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LiveSystemEventResponse = reader.run {
    beginObject()
    var user: LiveSystemEventResponse.User? = null
    var system: LiveSystemEventResponse.System? = null
    var mask0 = -1
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          user = nullableUserAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          system = systemAdapter.fromJson(this) ?: throw Util.unexpectedNull("system", "system", this)
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Reading "user", even as JSON null, clears bit 0 and gives 0xfffffffe, which leads to the
    // direct call. For {"system":{...}} alone, mask0 stays -1, so the reflective path passes -1
    // and User takes its declared default. A missing "system" key throws in either branch, while a
    // JSON null there already threw inside the loop.
    if (mask0 == 0xfffffffe.toInt()) {
      return@run LiveSystemEventResponse(user, system ?: throw Util.missingProperty("system", "system", reader))
    } else {
      val localConstructor = this@LiveSystemEventResponseJsonAdapter.constructorRef ?: LiveSystemEventResponse::class.java.getDeclaredConstructor(LiveSystemEventResponse.User::class.java, LiveSystemEventResponse.System::class.java, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@LiveSystemEventResponseJsonAdapter.constructorRef = it }
      return@run localConstructor.newInstance(
        user,system ?: throw Util.missingProperty("system", "system", reader),mask0,null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LiveSystemEventResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("user")
      nullableUserAdapter.toJson(this, value_.user)
      name("system")
      systemAdapter.toJson(this, value_.system)
      endObject()
    }
  }
}
