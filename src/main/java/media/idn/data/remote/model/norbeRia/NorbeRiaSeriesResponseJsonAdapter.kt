/*
 * Converts between JSON objects and NorbeRiaSeriesResponse using Moshi, handing each field to a
 * child adapter obtained once from the Moshi instance at construction. fromJson walks the object's
 * names, matches them against a fixed table of snake_case keys and stores each decoded value in a
 * local. Only after the closing brace does it build the response, failing if id, title, slug or
 * poster never arrived. toJson writes the same keys in the same order from the response's
 * properties. Nested tags and discount badges go through whatever adapters Moshi supplies for
 * those types, such as the companion adapters in this package.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import media.idn.data.remote.model.subscription.SubscriptionPackageListResponse

public class NorbeRiaSeriesResponseJsonAdapter public constructor(moshi: Moshi) :
  JsonAdapter<NorbeRiaSeriesResponse>() {
  /**
   * The position of each key here is the number selectName returns, so the branches in fromJson
   * must follow this exact order; inserting a key in the middle shifts every later branch, and
   * keys not listed yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug",
      "synopsis", "poster", "tags", "label", "updated_at", "published_at", "pricing", "episodes",
      "subscriptions", "is_adult", "discount_badge", "view_count")

  /**
   * Shared by the four required string fields; Moshi's String adapter reads JSON null as null, so
   * the non-null rule is enforced by the throw at each call site rather than by this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "synopsis")

  private val nullableListOfTagResponseAdapter:
      JsonAdapter<List<NorbeRiaSeriesResponse.TagResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NorbeRiaSeriesResponse.TagResponse::class.java), emptySet(), "tags")

  /**
   * javaObjectType requests the boxed Long, so a JSON null decodes to null instead of failing as
   * the primitive long adapter would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "updatedAt")

  private val nullableNorbeRiaPricingResponseAdapter: JsonAdapter<NorbeRiaPricingResponse?> =
      moshi.adapter(NorbeRiaPricingResponse::class.java, emptySet(), "pricing")

  private val nullableListOfNorbeRiaEpisodeResponseAdapter:
      JsonAdapter<List<NorbeRiaEpisodeResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NorbeRiaEpisodeResponse::class.java),
      emptySet(), "episodes")

  /**
   * The last argument names the Kotlin property; the JSON key actually read and written for this
   * value is "subscriptions", index 11 in options.
   */
  private val nullableSubscriptionPackageListResponseAdapter:
      JsonAdapter<SubscriptionPackageListResponse?> =
      moshi.adapter(SubscriptionPackageListResponse::class.java, emptySet(), "subscription")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAdult")

  private val nullableDiscountBadgeResponseAdapter:
      JsonAdapter<NorbeRiaSeriesResponse.DiscountBadgeResponse?> =
      moshi.adapter(NorbeRiaSeriesResponse.DiscountBadgeResponse::class.java, emptySet(),
      "discountBadge")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "viewCount")

  /**
   * Every local starts null so that an absent key can be detected after the loop; each branch
   * overwrites its local, so for a repeated key such as {"id":"a","id":"b"} the later value "b"
   * wins.
   */
  override fun fromJson(reader: JsonReader): NorbeRiaSeriesResponse {
    var id: String? = null
    var title: String? = null
    var slug: String? = null
    var synopsis: String? = null
    var poster: String? = null
    var tags: List<NorbeRiaSeriesResponse.TagResponse>? = null
    var label: String? = null
    var updatedAt: Long? = null
    var publishedAt: Long? = null
    var pricing: NorbeRiaPricingResponse? = null
    var episodes: List<NorbeRiaEpisodeResponse>? = null
    var subscription: SubscriptionPackageListResponse? = null
    var isAdult: Boolean? = null
    var discountBadge: NorbeRiaSeriesResponse.DiscountBadgeResponse? = null
    var viewCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "id": null fails here at once with unexpectedNull, while an absent id fails
        // only after endObject with missingProperty; optional fields like synopsis just stay null
        // in both cases.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        3 -> synopsis = nullableStringAdapter.fromJson(reader)
        4 -> poster = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poster", "poster",
            reader)
        5 -> tags = nullableListOfTagResponseAdapter.fromJson(reader)
        6 -> label = nullableStringAdapter.fromJson(reader)
        7 -> updatedAt = nullableLongAdapter.fromJson(reader)
        // The published_at value is held in publishedAt here but passed to the constructor
        // parameter publishAt.
        8 -> publishedAt = nullableLongAdapter.fromJson(reader)
        9 -> pricing = nullableNorbeRiaPricingResponseAdapter.fromJson(reader)
        10 -> episodes = nullableListOfNorbeRiaEpisodeResponseAdapter.fromJson(reader)
        11 -> subscription = nullableSubscriptionPackageListResponseAdapter.fromJson(reader)
        12 -> isAdult = nullableBooleanAdapter.fromJson(reader)
        13 -> discountBadge = nullableDiscountBadgeResponseAdapter.fromJson(reader)
        14 -> viewCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the required-field checks, so a successful read leaves the
    // reader positioned just after this object.
    reader.endObject()
    // Required fields throw here only when their key never appeared, checked in argument order;
    // for example {"id":"1","title":"t","slug":"s"} fails on poster.
    return NorbeRiaSeriesResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        synopsis = synopsis,
        poster = poster ?: throw Util.missingProperty("poster", "poster", reader),
        tags = tags,
        label = label,
        updatedAt = updatedAt,
        publishAt = publishedAt,
        pricing = pricing,
        episodes = episodes,
        subscription = subscription,
        isAdult = isAdult,
        discountBadge = discountBadge,
        viewCount = viewCount
    )
  }

  override fun toJson(writer: JsonWriter, value_: NorbeRiaSeriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fifteen keys are written, including optional ones holding null; those go through the
    // nullable adapters, which emit JSON null, and whether the key is kept then depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("synopsis")
    nullableStringAdapter.toJson(writer, value_.synopsis)
    writer.name("poster")
    stringAdapter.toJson(writer, value_.poster)
    writer.name("tags")
    nullableListOfTagResponseAdapter.toJson(writer, value_.tags)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("updated_at")
    nullableLongAdapter.toJson(writer, value_.updatedAt)
    writer.name("published_at")
    nullableLongAdapter.toJson(writer, value_.publishAt)
    writer.name("pricing")
    nullableNorbeRiaPricingResponseAdapter.toJson(writer, value_.pricing)
    writer.name("episodes")
    nullableListOfNorbeRiaEpisodeResponseAdapter.toJson(writer, value_.episodes)
    // The subscription property goes out under the plural key "subscriptions", the same key
    // fromJson reads, so a round trip keeps the value.
    writer.name("subscriptions")
    nullableSubscriptionPackageListResponseAdapter.toJson(writer, value_.subscription)
    writer.name("is_adult")
    nullableBooleanAdapter.toJson(writer, value_.isAdult)
    writer.name("discount_badge")
    nullableDiscountBadgeResponseAdapter.toJson(writer, value_.discountBadge)
    writer.name("view_count")
    nullableIntAdapter.toJson(writer, value_.viewCount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NorbeRiaSeriesResponse").append(')')
    }
}
