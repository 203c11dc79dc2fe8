/*
 * Converts LiveRoomPlusPreviewResponse to and from JSON with Moshi's streaming reader and writer.
 * The constructor fetches one delegate adapter per property type from the given Moshi instance.
 * fromJson matches each key against a fixed name table, keeps values in local nullable slots, and
 * builds the object only after the closing brace, so a missing required key is reported at the end
 * rather than while reading. toJson writes every property back under its JSON key.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LiveRoomPlusPreviewResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveRoomPlusPreviewResponse>() {
  /**
   * Each name's index here is the branch number in fromJson's when, so reordering this list
   * without renumbering those branches would store values in the wrong slots.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "room_identifier", "title",
      "image_url", "status", "live_at", "scheduled_at", "view_count", "category", "creator",
      "idnliveplus")

  /**
   * This adapter is shared by all five string properties, so the name passed is only that of the
   * first one.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  /**
   * The boxed Long type lets a JSON null decode to Kotlin null instead of failing, and this
   * adapter serves both liveAt and scheduledAt.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "liveAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalViewers")

  private val liveCategoryResponseAdapter: JsonAdapter<LiveCategoryResponse> =
      moshi.adapter(LiveCategoryResponse::class.java, emptySet(), "category")

  private val liveStreamerResponseAdapter: JsonAdapter<LiveStreamerResponse> =
      moshi.adapter(LiveStreamerResponse::class.java, emptySet(), "streamer")

  private val infoAdapter: JsonAdapter<LiveRoomPlusPreviewResponse.Info> =
      moshi.adapter(LiveRoomPlusPreviewResponse.Info::class.java, emptySet(), "info")

  /**
   * The capacity of 49 matches the label's length: 21 + 27 + 1 characters.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("LiveRoomPlusPreviewResponse").append(')')
  }

  /**
   * For example, {"slug":"a","live_at":null,...} leaves liveAt null, but leaving out "title" makes
   * the final step throw missingProperty for title. A repeated key overwrites its slot, so the
   * last value read wins.
   */
  public override fun fromJson(reader: JsonReader): LiveRoomPlusPreviewResponse {
    var slug: String? = null
    var roomIdentifier: String? = null
    var title: String? = null
    var coverUrl: String? = null
    var status: String? = null
    var liveAt: Long? = null
    var scheduledAt: Long? = null
    var totalViewers: Int? = null
    var category: LiveCategoryResponse? = null
    var streamer: LiveStreamerResponse? = null
    var info: LiveRoomPlusPreviewResponse.Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key that is not listed.
      when (reader.selectName(options)) {
        0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        1 -> roomIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "roomIdentifier", "room_identifier", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
            "image_url", reader)
        4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // There is no null check here, so a null or absent live_at or scheduled_at both end up as
        // null.
        5 -> liveAt = nullableLongAdapter.fromJson(reader)
        6 -> scheduledAt = nullableLongAdapter.fromJson(reader)
        7 -> totalViewers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalViewers",
            "view_count", reader)
        8 -> category = liveCategoryResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "category", "category", reader)
        9 -> streamer = liveStreamerResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "streamer", "creator", reader)
        10 -> info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info",
            "idnliveplus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value as the next token and throw the loop out
          // of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required slot that is still null here means its key never appeared, and missingProperty
    // reports both the Kotlin and the JSON name. The two nullable times pass through as they are.
    return LiveRoomPlusPreviewResponse(
      slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
      roomIdentifier = roomIdentifier ?: throw Util.missingProperty("roomIdentifier",
          "room_identifier", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      coverUrl = coverUrl ?: throw Util.missingProperty("coverUrl", "image_url", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader),
      liveAt = liveAt,
      scheduledAt = scheduledAt,
      totalViewers = totalViewers ?: throw Util.missingProperty("totalViewers", "view_count",
          reader),
      category = category ?: throw Util.missingProperty("category", "category", reader),
      streamer = streamer ?: throw Util.missingProperty("streamer", "creator", reader),
      info = info ?: throw Util.missingProperty("info", "idnliveplus", reader)
    )
  }

  /**
   * Keys are written in the same order as the options table, each name directly followed by its
   * value as JsonWriter requires. Nested objects are written through their own adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: LiveRoomPlusPreviewResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("room_identifier")
    stringAdapter.toJson(writer, value_.roomIdentifier)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("live_at")
    nullableLongAdapter.toJson(writer, value_.liveAt)
    writer.name("scheduled_at")
    nullableLongAdapter.toJson(writer, value_.scheduledAt)
    writer.name("view_count")
    intAdapter.toJson(writer, value_.totalViewers)
    writer.name("category")
    liveCategoryResponseAdapter.toJson(writer, value_.category)
    writer.name("creator")
    liveStreamerResponseAdapter.toJson(writer, value_.streamer)
    writer.name("idnliveplus")
    infoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
