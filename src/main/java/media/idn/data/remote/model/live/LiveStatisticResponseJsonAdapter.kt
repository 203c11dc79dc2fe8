/*
 * Converts between JSON objects with snake_case keys and LiveStatisticResponse, using delegate
 * adapters fetched once from the Moshi instance for each field type. fromJson reads keys one at a
 * time into local variables and skips any it does not know. It then builds the object either
 * through the ordinary constructor or, when top_gifters was absent, through a reflective
 * default-argument constructor cached in constructorRef. toJson writes all ten keys in one fixed
 * order through the same delegates, and leaves the nested gifter list to whatever adapter Moshi
 * supplies for List<Gifter>.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveStatisticResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LiveStatisticResponse>() {
  /**
   * The position of each key in this list is the index selectName returns, so the numbered
   * branches in fromJson must follow the same order. Adding or reordering a key without
   * renumbering those branches would send values into the wrong fields.
   */
  @Suppress("ArrayInDataClass")
  private val options: JsonReader.Options = JsonReader.Options.of("live_duration",
      "total_viewers", "total_unique_viewers", "total_followers", "total_comments",
      "total_gifts", "total_gift_points", "total_ticket_sold", "total_ticket_points",
      "top_gifters")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "duration")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "totalViewers")

  /**
   * A boxed Int adapter, so total_ticket_sold and total_ticket_points may hold JSON null, unlike
   * the counters read through intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ticketsSold")

  /**
   * Each list element is decoded by the adapter Moshi resolves for Gifter; this adapter never
   * parses elements itself.
   */
  private val listOfGifterAdapter: JsonAdapter<List<LiveStatisticResponse.Gifter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LiveStatisticResponse.Gifter::class.java), emptySet(), "topGifters")

  /**
   * Filled on the first fromJson call that lacks top_gifters and reused after that. If two threads
   * race, each looks up an equivalent constructor, so the worst case is a repeated reflective
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LiveStatisticResponse>? = null

  /**
   * The capacity is the exact length of the result: 21 characters of prefix plus 21 for the class
   * name plus 1 for the closing paren gives 43.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LiveStatisticResponse").append(')') }

  override fun fromJson(reader: JsonReader): LiveStatisticResponse {
    var duration: Long? = null
    var totalViewers: Int? = null
    var totalUniqueViewers: Int? = null
    var totalFollowers: Int? = null
    var totalComments: Int? = null
    var totalGifts: Int? = null
    var giftPointsReceived: Int? = null
    var ticketsSold: Int? = null
    var ticketPointsReceived: Int? = null
    var topGifters: List<LiveStatisticResponse.Gifter>? = null
    // A bit mask of parameters still waiting for their default value. It starts as -1 (all bits
    // set), and only bit 9 (value 512), which belongs to topGifters, is ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the branch runs again and the later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed along with their whole value, including any nested object or
          // array, so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here with unexpectedNull. An absent
          // key is only detected after the loop, as missingProperty.
          duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "live_duration", reader)
        }
        1 -> {
          totalViewers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalViewers",
              "total_viewers", reader)
        }
        2 -> {
          totalUniqueViewers = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalUniqueViewers", "total_unique_viewers", reader)
        }
        3 -> {
          totalFollowers = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalFollowers", "total_followers", reader)
        }
        4 -> {
          totalComments = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalComments", "total_comments", reader)
        }
        5 -> {
          totalGifts = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalGifts", "total_gifts", reader)
        }
        6 -> {
          giftPointsReceived = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("giftPointsReceived", "total_gift_points", reader)
        }
        7 -> {
          // Here a null is kept as-is, and an absent key also leaves the variable null, so the two
          // cases cannot be told apart later.
          ticketsSold = nullableIntAdapter.fromJson(reader)
        }
        8 -> {
          ticketPointsReceived = nullableIntAdapter.fromJson(reader)
        }
        9 -> {
          topGifters = listOfGifterAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("topGifters", "top_gifters", reader)
          // -1 and -513 gives -513, which clears only bit 9 and records that topGifters was
          // supplied.
          mask = mask and -513
        }
      }
    }
    reader.endObject()
    // The mask is -513 exactly when top_gifters was read, so every argument is known and the plain
    // constructor is enough. If the key was missing, the mask stays -1 and the reflective path
    // lets the class apply its own default for topGifters.
    return if (mask == -513) {
      LiveStatisticResponse(
        duration = duration ?: throw Util.missingProperty("duration", "live_duration", reader),
        totalViewers = totalViewers ?: throw Util.missingProperty("totalViewers",
            "total_viewers", reader),
        totalUniqueViewers = totalUniqueViewers ?: throw
            Util.missingProperty("totalUniqueViewers", "total_unique_viewers", reader),
        totalFollowers = totalFollowers ?: throw Util.missingProperty("totalFollowers",
            "total_followers", reader),
        totalComments = totalComments ?: throw Util.missingProperty("totalComments",
            "total_comments", reader),
        totalGifts = totalGifts ?: throw Util.missingProperty("totalGifts",
            "total_gifts", reader),
        giftPointsReceived = giftPointsReceived ?: throw
            Util.missingProperty("giftPointsReceived", "total_gift_points", reader),
        ticketsSold = ticketsSold,
        ticketPointsReceived = ticketPointsReceived,
        topGifters = topGifters as List<LiveStatisticResponse.Gifter>
      )
    } else {
      // The parameter list matches the default-argument constructor: the ten fields, then an Int
      // flag mask, then a marker parameter.
      val localConstructor: Constructor<LiveStatisticResponse> = this.constructorRef ?:
          LiveStatisticResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
          Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // topGifters is still null in this path. The set bit 9 in the mask tells the constructor to
      // ignore that null and use the declared default, and the final null fills the marker
      // parameter.
      localConstructor.newInstance(
        duration ?: throw Util.missingProperty("duration", "live_duration", reader),
        totalViewers ?: throw Util.missingProperty("totalViewers", "total_viewers", reader),
        totalUniqueViewers ?: throw
            Util.missingProperty("totalUniqueViewers", "total_unique_viewers", reader),
        totalFollowers ?: throw Util.missingProperty("totalFollowers", "total_followers", reader),
        totalComments ?: throw Util.missingProperty("totalComments", "total_comments", reader),
        totalGifts ?: throw Util.missingProperty("totalGifts", "total_gifts", reader),
        giftPointsReceived ?: throw Util.missingProperty("giftPointsReceived",
            "total_gift_points", reader),
        ticketsSold,
        ticketPointsReceived,
        topGifters,
        mask,
        null
      )
    }
  }

  /**
   * A null value is rejected rather than written, so a nullable property must use nullSafe() on
   * this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: LiveStatisticResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as the options list. Null ticket values go through
    // nullableIntAdapter, and whether their keys appear then depends on the writer's
    // serializeNulls setting.
    writer.name("live_duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("total_viewers")
    intAdapter.toJson(writer, value_.totalViewers)
    writer.name("total_unique_viewers")
    intAdapter.toJson(writer, value_.totalUniqueViewers)
    writer.name("total_followers")
    intAdapter.toJson(writer, value_.totalFollowers)
    writer.name("total_comments")
    intAdapter.toJson(writer, value_.totalComments)
    writer.name("total_gifts")
    intAdapter.toJson(writer, value_.totalGifts)
    writer.name("total_gift_points")
    intAdapter.toJson(writer, value_.giftPointsReceived)
    writer.name("total_ticket_sold")
    nullableIntAdapter.toJson(writer, value_.ticketsSold)
    writer.name("total_ticket_points")
    nullableIntAdapter.toJson(writer, value_.ticketPointsReceived)
    writer.name("top_gifters")
    listOfGifterAdapter.toJson(writer, value_.topGifters)
    writer.endObject()
  }
}
