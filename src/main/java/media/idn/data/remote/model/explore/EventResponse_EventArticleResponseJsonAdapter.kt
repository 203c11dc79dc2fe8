/*
 * Converts EventResponse.EventArticleResponse to and from a JSON object with Moshi. fromJson reads
 * the object's keys in any order, matches each one against options by index, and holds the values
 * in local nullable variables. It builds the response only after endObject, so it can detect
 * missing required fields. The three adapters fetched in the constructor are reused on every call,
 * and toJson writes the four keys back in a fixed order.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EventResponse_EventArticleResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventResponse.EventArticleResponse>() {
  /**
   * The indices here are what selectName returns, and they must stay in step with the when
   * branches in fromJson; for example, "release_date" is index 3, which feeds dateRelease.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "slug", "category",
      "release_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableCategoryResponseAdapter: JsonAdapter<EventResponse.CategoryResponse?> =
      moshi.adapter(EventResponse.CategoryResponse::class.java, emptySet(), "category")

  /**
   * This is a primitive Long adapter, so a JSON null for release_date comes back as null and is
   * rejected below rather than becoming zero.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "dateRelease")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("EventResponse.EventArticleResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventResponse.EventArticleResponse {
    var title: String? = null
    var slug: String? = null
    var category: EventResponse.CategoryResponse? = null
    var dateRelease: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          slug = stringAdapter.fromJson(reader)
          if (slug == null) {
            throw Util.unexpectedNull("slug", "slug", reader)
          }
        }
        // category is optional, so an explicit null and an absent key both leave it null.
        2 -> category = nullableCategoryResponseAdapter.fromJson(reader)
        3 -> dateRelease = longAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("dateRelease", "release_date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after the whole object has been read; for example,
    // {"title":"A","slug":"a","release_date":5} succeeds with category null, while dropping slug
    // throws missingProperty.
    return EventResponse.EventArticleResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        category = category,
        dateRelease = dateRelease ?: throw Util.missingProperty("dateRelease", "release_date",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventResponse.EventArticleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("category")
    nullableCategoryResponseAdapter.toJson(writer, value_.category)
    writer.name("release_date")
    longAdapter.toJson(writer, value_.dateRelease)
    writer.endObject()
  }
}
