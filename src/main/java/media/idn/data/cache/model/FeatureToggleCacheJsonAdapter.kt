/*
 * Converts FeatureToggleCache to and from JSON using the short keys m, e, s and u. fromJson
 * records in a bitmask which optional keys appeared. It then builds the object through a
 * constructor found by reflection that takes that mask, so any key left out gets its data-class
 * default. That constructor is cached in a volatile field after its first lookup. Only e is
 * required.
 */
package media.idn.data.cache.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureToggleCacheJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureToggleCache>() {
  /**
   * If two threads race, each may look the constructor up once; both get an equivalent
   * constructor, so either can be stored.
   */
  @Volatile
  private var constructorRef: Constructor<FeatureToggleCache>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("m", "e", "s", "u")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minimumVersion")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "enabled")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "since")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FeatureToggleCache").append(')') }

  public override fun fromJson(reader: JsonReader): FeatureToggleCache {
    // Bits cleared in mask0 mark the optional properties that were present in the JSON.
    var mask0 = -1
    var minimumVersion: Int? = null
    var enabled: Int? = null
    var since: Long? = null
    var until: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            minimumVersion = nullableIntAdapter.fromJson(reader)
            // Clearing bit 0 (value 1) marks m as present. The branches for s and u clear bits 2
            // and 3, because bit 1 belongs to enabled, which has no default. For example, JSON
            // with m and u leaves mask0 = -1 & ~1 & ~8 = -10.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // A JSON null for e throws at once; a missing e is caught when the constructor
            // arguments are built.
            enabled = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "e",
                    reader)
        }
        2 -> {
            since = nullableLongAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            until = nullableLongAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor applies the default values for the properties still set in mask0.
    val localConstructor: Constructor<FeatureToggleCache> = this.constructorRef
        ?: FeatureToggleCache::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Long::class.javaObjectType, Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // The arguments follow the parameter list looked up above: the four properties, then the mask,
    // then null for the marker parameter. An explicit null for m, s or u still clears its bit, so
    // that null is kept as given.
    return localConstructor.newInstance(
        minimumVersion,
        enabled ?: throw Util.missingProperty("enabled", "e", reader),
        since,
        until,
        mask0,
        null
        )
  }

  public override fun toJson(writer: JsonWriter, value: FeatureToggleCache?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written in a fixed order. Whether null values for m, s and u appear in the
    // output depends on the writer's null-serialization setting.
    writer.beginObject()
    writer.name("m")
    nullableIntAdapter.toJson(writer, value.minimumVersion)
    writer.name("e")
    intAdapter.toJson(writer, value.enabled)
    writer.name("s")
    nullableLongAdapter.toJson(writer, value.since)
    writer.name("u")
    nullableLongAdapter.toJson(writer, value.until)
    writer.endObject()
  }
}
