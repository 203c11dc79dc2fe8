/*
 * Reads and writes one claim-article batch object: a batch number, a status, an optional reason
 * and a list of articles. batch, status and articles are required, and a JSON null or a missing
 * key for any of them throws. reason accepts both cases and becomes null. EventResponse's
 * claim_articles list uses this adapter for each of its entries, so one bad entry fails the whole
 * EventResponse parse.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventResponse_ClaimArticleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.ClaimArticleResponse>() {
  /**
   * Index order here (batch 0, status 1, reason 2, articles 3) drives the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("batch", "status", "reason",
      "articles")

  /**
   * A non-null Int delegate. A JSON null returns null from fromJson, and the elvis below rejects
   * it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "batch")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * reason is the only optional field, so it alone gets a nullable delegate and has no null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reason")

  private val listOfEventArticleResponseAdapter:
      JsonAdapter<List<EventResponse.EventArticleResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EventResponse.EventArticleResponse::class.java), emptySet(), "articles")

  /**
   * The capacity of 56 is 21 for the prefix, 34 for "EventResponse.ClaimArticleResponse" and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("EventResponse.ClaimArticleResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventResponse.ClaimArticleResponse {
    var batch: Int? = null
    var status: String? = null
    var reason: String? = null
    var articles: List<EventResponse.EventArticleResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> batch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batch", "batch",
            reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        2 -> reason = nullableStringAdapter.fromJson(reader)
        // Only a JSON null is rejected here. An empty array is accepted as an empty list.
        3 -> articles = listOfEventArticleResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("articles", "articles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws missingProperty when the object is built. A key
    // that was present but null has already thrown unexpectedNull inside the loop.
    return EventResponse.ClaimArticleResponse(
        batch = batch ?: throw Util.missingProperty("batch", "batch", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        reason = reason,
        articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
    )
  }

  /**
   * The writer receives the four keys in the same order as options. A null reason is handed to the
   * nullable delegate, not rejected.
   */
  override fun toJson(writer: JsonWriter, value_: EventResponse.ClaimArticleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("batch")
    intAdapter.toJson(writer, value_.batch)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("articles")
    listOfEventArticleResponseAdapter.toJson(writer, value_.articles)
    writer.endObject()
  }
}
