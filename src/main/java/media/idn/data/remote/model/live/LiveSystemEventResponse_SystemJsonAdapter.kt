/*
 * Reads and writes the "system" object of a live system event as LiveSystemEventResponse.System.
 * It uses a Boolean adapter for "is_hide" and String adapters for the other three keys. Parsing
 * accepts keys in any order, skips unknown ones, and tracks in mask0 which defaultable parameters
 * arrived. Writing always emits all four keys, passing null message and value to the nullable
 * adapter.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class LiveSystemEventResponse_SystemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveSystemEventResponse.System>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_hide", "type", "message", "value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isHidden")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<LiveSystemEventResponse.System>? = null

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter").append('(').append("LiveSystemEventResponse.System").append(')')
  }

  override fun fromJson(reader: JsonReader): LiveSystemEventResponse.System = reader.run {
    // Starts as false rather than null because the reflective constructor takes a primitive
    // boolean. When "is_hide" is absent its mask bit stays set, so this placeholder is replaced by
    // the declared default.
    var isHidden: Boolean? = false
    beginObject()
    var type: String? = null
    var message: String? = null
    var value: String? = null
    var mask0 = -1
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          isHidden = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("isHidden", "is_hide", this)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // type is required and has no mask bit. A JSON null throws here, and an absent key
          // throws missingProperty after the loop.
          type = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("type", "type", this)
        }
        2 -> {
          message = nullableStringAdapter.fromJson(this)
          // An explicit JSON null still clears this bit, so message becomes null rather than its
          // default; the same holds for value below.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          value = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // 0xfffffff2 has bits 0, 2 and 3 cleared, meaning is_hide, message and value all appeared.
    // Example: {"type":"t","message":"m"} leaves mask0 at 0xfffffffb. The constructor then fills
    // in defaults for is_hide and value, and message is "m".
    if (mask0 == 0xfffffff2.toInt()) {
      return@run LiveSystemEventResponse.System(
        isHidden!!,type ?: throw Util.missingProperty("type", "type", reader),message,value
      )
     } else {
      val localConstructor = this@LiveSystemEventResponse_SystemJsonAdapter.constructorRef ?: LiveSystemEventResponse.System::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@LiveSystemEventResponse_SystemJsonAdapter.constructorRef = it }
      return@run localConstructor.newInstance(
        isHidden,type ?: throw Util.missingProperty("type", "type", reader),message,value,mask0,null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LiveSystemEventResponse.System?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("is_hide")
      booleanAdapter.toJson(this, value_.isHidden)
      name("type")
      stringAdapter.toJson(this, value_.type)
      name("message")
      nullableStringAdapter.toJson(this, value_.message)
      name("value")
      nullableStringAdapter.toJson(this, value_.value)
      endObject()
    }
  }
}
