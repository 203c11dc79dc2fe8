/*
 * Reads and writes an EventResponse as a JSON object through Moshi. The constructor asks the given
 * Moshi instance for one delegate adapter per value type, and fromJson and toJson both pass every
 * key through these shared delegates. fromJson matches each incoming key by its position in
 * options, keeps the value in a local, and builds the EventResponse only after the object closes.
 * toJson writes all 28 keys in the same order as options. Every property here is nullable, so a
 * missing key and an explicit JSON null both become null, and neither causes an error.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse>() {
  /**
   * The position of each name is the index that selectName returns, and fromJson's when branches
   * depend on these indexes. For example, "image_url" is at index 10, so it fills imageUrl.
   * Inserting or reordering a name shifts every later index, so the branches must be renumbered to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "id", "media",
      "name", "reward", "slug", "type", "batch", "category", "image", "image_url", "event_url",
      "claim_count", "end_date", "event_rules", "is_join", "is_multiple", "start_date",
      "event_participant_status", "is_claimed", "post_events", "all_articles", "claim_articles",
      "is_explore", "is_new_event", "is_applink", "category_group", "is_redirect")

  /**
   * Each delegate serves every field of its type, not only the field named in its last argument.
   * This one also reads name, slug, batch, image, imageUrl, eventUrl and eventParticipantStatus.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableEventMediaResponseAdapter:
      JsonAdapter<EventResponse.EventMediaResponse?> = moshi.adapter(EventResponse.EventMediaResponse::class.java,
      emptySet(), "media")

  private val nullableRewardResponseAdapter: JsonAdapter<EventResponse.RewardResponse?> =
      moshi.adapter(EventResponse.RewardResponse::class.java, emptySet(), "reward")

  private val nullableTypeResponseAdapter: JsonAdapter<EventResponse.TypeResponse?> =
      moshi.adapter(EventResponse.TypeResponse::class.java, emptySet(), "type")

  private val nullableCategoryResponseAdapter:
      JsonAdapter<EventResponse.CategoryResponse?> = moshi.adapter(EventResponse.CategoryResponse::class.java,
      emptySet(), "category")

  /**
   * Shared by endDate and startDate. Both are read as plain JSON numbers and kept unconverted.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "endDate")

  private val nullableListOfRuleResponseAdapter:
      JsonAdapter<List<EventResponse.RuleResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      EventResponse.RuleResponse::class.java), emptySet(), "eventRules")

  /**
   * One Boolean delegate serves all eight is_* flags.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isJoin")

  /**
   * Used for both post_events and all_articles, so the two lists are parsed by the same rules.
   */
  private val nullableListOfEventArticleResponseAdapter:
      JsonAdapter<List<EventResponse.EventArticleResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EventResponse.EventArticleResponse::class.java), emptySet(), "postEvents")

  private val nullableListOfClaimArticleResponseAdapter:
      JsonAdapter<List<EventResponse.ClaimArticleResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EventResponse.ClaimArticleResponse::class.java), emptySet(), "claimArticles")

  /**
   * The capacity of 35 is the exact length of the result: 21 characters for the prefix, 13 for
   * "EventResponse" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EventResponse").append(')') }

  /**
   * Expects the reader to be at the start of a JSON object and leaves it just past the matching
   * end. If a key appears twice, the later value overwrites the earlier one. Any exception thrown
   * by a nested adapter ends the whole parse. For example, a "category" or "category_group" object
   * without "name" or "slug" fails in the category adapter.
   */
  override fun fromJson(reader: JsonReader): EventResponse {
    // Every local starts as null, so a key that never arrives is passed to the constructor as
    // null.
    var description: String? = null
    var id: Int? = null
    var media: EventResponse.EventMediaResponse? = null
    var name: String? = null
    var reward: EventResponse.RewardResponse? = null
    var slug: String? = null
    var type: EventResponse.TypeResponse? = null
    var batch: String? = null
    var category: EventResponse.CategoryResponse? = null
    var image: String? = null
    var imageUrl: String? = null
    var eventUrl: String? = null
    var claimCount: Int? = null
    var endDate: Long? = null
    var eventRules: List<EventResponse.RuleResponse>? = null
    var isJoin: Boolean? = null
    var isMultiple: Boolean? = null
    var startDate: Long? = null
    var eventParticipantStatus: String? = null
    var isClaimed: Boolean? = null
    var postEvents: List<EventResponse.EventArticleResponse>? = null
    var allArticles: List<EventResponse.EventArticleResponse>? = null
    var claimArticles: List<EventResponse.ClaimArticleResponse>? = null
    var isExplore: Boolean? = null
    var isNewEvent: Boolean? = null
    var isApplink: Boolean? = null
    var categoryGroup: EventResponse.CategoryResponse? = null
    var isRedirect: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known key and consumes the key. For an unknown key it
      // returns -1 and leaves the key unread for the skip branch.
      when (reader.selectName(options)) {
        0 -> description = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableIntAdapter.fromJson(reader)
        2 -> media = nullableEventMediaResponseAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> reward = nullableRewardResponseAdapter.fromJson(reader)
        5 -> slug = nullableStringAdapter.fromJson(reader)
        6 -> type = nullableTypeResponseAdapter.fromJson(reader)
        7 -> batch = nullableStringAdapter.fromJson(reader)
        8 -> category = nullableCategoryResponseAdapter.fromJson(reader)
        9 -> image = nullableStringAdapter.fromJson(reader)
        10 -> imageUrl = nullableStringAdapter.fromJson(reader)
        11 -> eventUrl = nullableStringAdapter.fromJson(reader)
        12 -> claimCount = nullableIntAdapter.fromJson(reader)
        13 -> endDate = nullableLongAdapter.fromJson(reader)
        14 -> eventRules = nullableListOfRuleResponseAdapter.fromJson(reader)
        15 -> isJoin = nullableBooleanAdapter.fromJson(reader)
        16 -> isMultiple = nullableBooleanAdapter.fromJson(reader)
        17 -> startDate = nullableLongAdapter.fromJson(reader)
        18 -> eventParticipantStatus = nullableStringAdapter.fromJson(reader)
        19 -> isClaimed = nullableBooleanAdapter.fromJson(reader)
        20 -> postEvents = nullableListOfEventArticleResponseAdapter.fromJson(reader)
        21 -> allArticles = nullableListOfEventArticleResponseAdapter.fromJson(reader)
        22 -> claimArticles = nullableListOfClaimArticleResponseAdapter.fromJson(reader)
        23 -> isExplore = nullableBooleanAdapter.fromJson(reader)
        24 -> isNewEvent = nullableBooleanAdapter.fromJson(reader)
        25 -> isApplink = nullableBooleanAdapter.fromJson(reader)
        // category_group has the same shape as category and so uses the same CategoryResponse
        // delegate.
        26 -> categoryGroup = nullableCategoryResponseAdapter.fromJson(reader)
        27 -> isRedirect = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so parsing
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. Without it, the enclosing reader would stay inside this object.
    reader.endObject()
    // The JSON key event_participant_status becomes the property statusParticipant. toJson
    // reverses this mapping, and both must change together.
    return EventResponse(
        description = description,
        id = id,
        media = media,
        name = name,
        reward = reward,
        slug = slug,
        type = type,
        batch = batch,
        category = category,
        image = image,
        imageUrl = imageUrl,
        eventUrl = eventUrl,
        claimCount = claimCount,
        endDate = endDate,
        eventRules = eventRules,
        isJoin = isJoin,
        isMultiple = isMultiple,
        startDate = startDate,
        statusParticipant = eventParticipantStatus,
        isClaimed = isClaimed,
        postEvents = postEvents,
        allArticles = allArticles,
        claimArticles = claimArticles,
        isExplore = isExplore,
        isNewEvent = isNewEvent,
        isApplink = isApplink,
        categoryGroup = categoryGroup,
        isRedirect = isRedirect
    )
  }

  /**
   * A null top-level value is refused instead of being written as JSON null. Callers that need to
   * write null must use the nullSafe wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: EventResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All 28 names are written for every value. A null property is passed to its delegate as null,
    // and the writer's serializeNulls setting decides whether that key appears as null or is
    // dropped.
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("media")
    nullableEventMediaResponseAdapter.toJson(writer, value_.media)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("reward")
    nullableRewardResponseAdapter.toJson(writer, value_.reward)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("type")
    nullableTypeResponseAdapter.toJson(writer, value_.type)
    writer.name("batch")
    nullableStringAdapter.toJson(writer, value_.batch)
    writer.name("category")
    nullableCategoryResponseAdapter.toJson(writer, value_.category)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("event_url")
    nullableStringAdapter.toJson(writer, value_.eventUrl)
    writer.name("claim_count")
    nullableIntAdapter.toJson(writer, value_.claimCount)
    writer.name("end_date")
    nullableLongAdapter.toJson(writer, value_.endDate)
    writer.name("event_rules")
    nullableListOfRuleResponseAdapter.toJson(writer, value_.eventRules)
    writer.name("is_join")
    nullableBooleanAdapter.toJson(writer, value_.isJoin)
    writer.name("is_multiple")
    nullableBooleanAdapter.toJson(writer, value_.isMultiple)
    writer.name("start_date")
    nullableLongAdapter.toJson(writer, value_.startDate)
    writer.name("event_participant_status")
    // The property statusParticipant is written back under the wire name read at index 18.
    nullableStringAdapter.toJson(writer, value_.statusParticipant)
    writer.name("is_claimed")
    nullableBooleanAdapter.toJson(writer, value_.isClaimed)
    writer.name("post_events")
    nullableListOfEventArticleResponseAdapter.toJson(writer, value_.postEvents)
    writer.name("all_articles")
    nullableListOfEventArticleResponseAdapter.toJson(writer, value_.allArticles)
    writer.name("claim_articles")
    nullableListOfClaimArticleResponseAdapter.toJson(writer, value_.claimArticles)
    writer.name("is_explore")
    nullableBooleanAdapter.toJson(writer, value_.isExplore)
    writer.name("is_new_event")
    nullableBooleanAdapter.toJson(writer, value_.isNewEvent)
    writer.name("is_applink")
    nullableBooleanAdapter.toJson(writer, value_.isApplink)
    writer.name("category_group")
    nullableCategoryResponseAdapter.toJson(writer, value_.categoryGroup)
    writer.name("is_redirect")
    nullableBooleanAdapter.toJson(writer, value_.isRedirect)
    // Closes the object opened by beginObject. Each name written above must be followed by exactly
    // one value, or the writer is left in an invalid state.
    writer.endObject()
  }
}
