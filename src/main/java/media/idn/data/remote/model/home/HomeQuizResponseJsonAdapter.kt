/*
 * Converts between JSON objects and HomeQuizResponse using Moshi's streaming reader and writer.
 * The constructor asks Moshi once for an adapter per value type, and fromJson and toJson then
 * reuse those adapters. All string fields share one adapter, both timestamps share the Long
 * adapter, and the nested cover, author, category and publisher objects go to their own adapters.
 * fromJson fills one nullable local per property while scanning keys in any order, and builds the
 * object only after the whole JSON object is consumed, so a missing key can be detected. toJson
 * writes the same fifteen keys back in a fixed order.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeQuizResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeQuizResponse>() {
  /**
   * selectName returns the position of the matched key in this list, so the branch numbers in
   * fromJson depend on this exact order; for example "cover" is 5 and "updated_at" is 14, and
   * inserting or reordering a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "excerpt", "uuid", "slug", "key", "cover", "article_url", "author", "category",
      "is_adult", "play_count", "view_count", "publisher", "release_date", "updated_at")

  /**
   * One instance serves all six string properties: title, excerpt, uuid, slug, key and
   * article_url. The last argument is only the property name Moshi reports if it cannot find an
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val coverAdapter: JsonAdapter<HomeQuizResponse.Cover> =
      moshi.adapter<HomeQuizResponse.Cover>(HomeQuizResponse.Cover::class.java, emptySet(), "cover")

  private val authorAdapter: JsonAdapter<HomeQuizResponse.Author> =
      moshi.adapter<HomeQuizResponse.Author>(HomeQuizResponse.Author::class.java, emptySet(),
      "author")

  private val categoryAdapter: JsonAdapter<HomeQuizResponse.Category> =
      moshi.adapter<HomeQuizResponse.Category>(HomeQuizResponse.Category::class.java, emptySet(),
      "category")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isAdult")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "playCount")

  /**
   * Built from the boxed Integer type so that view_count can carry JSON null, unlike intAdapter,
   * which backs the required play_count.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "viewCount")

  private val publisherAdapter: JsonAdapter<HomeQuizResponse.Publisher> =
      moshi.adapter<HomeQuizResponse.Publisher>(HomeQuizResponse.Publisher::class.java, emptySet(),
      "publisher")

  /**
   * Reused for both release_date and updated_at.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "releaseDate")

  /**
   * The capacity 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 16 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("HomeQuizResponse").append(')') }

  /**
   * Each local starts as null to mean "not seen yet". If a key appears twice, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): HomeQuizResponse {
    reader.beginObject()
    var title: String? = null
    var excerpt: String? = null
    var uuid: String? = null
    var slug: String? = null
    var key: String? = null
    var cover: HomeQuizResponse.Cover? = null
    var articleUrl: String? = null
    var author: HomeQuizResponse.Author? = null
    var category: HomeQuizResponse.Category? = null
    var isAdult: Boolean? = null
    var playCount: Int? = null
    var viewCount: Int? = null
    var publisher: HomeQuizResponse.Publisher? = null
    var releaseDate: Long? = null
    var updatedAt: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property fails at once with unexpectedNull, which
        // names the Kotlin property, the JSON key and the reader path.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> excerpt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("excerpt",
            "excerpt", reader)
        2 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        3 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        4 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        5 -> cover = coverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover",
            reader)
        6 -> articleUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleUrl",
            "article_url", reader)
        7 -> author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author",
            reader)
        8 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        9 -> isAdult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdult",
            "is_adult", reader)
        10 -> playCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playCount",
            "play_count", reader)
        // view_count is the only property allowed to be null, so neither a JSON null nor a missing
        // key raises an error; both leave viewCount null.
        11 -> viewCount = nullableIntAdapter.fromJson(reader)
        12 -> publisher = publisherAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publisher",
            "publisher", reader)
        13 -> releaseDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseDate",
            "release_date", reader)
        14 -> updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The presence checks below run only after the closing brace, so a missing key is reported
    // once the object has been fully read.
    reader.endObject()
    // Every property except viewCount throws missingProperty if its key never appeared; for
    // example, JSON lacking "slug" fails here even when all other keys are valid.
    return HomeQuizResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        excerpt = excerpt ?: throw Util.missingProperty("excerpt", "excerpt", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
        articleUrl = articleUrl ?: throw Util.missingProperty("articleUrl", "article_url", reader),
        author = author ?: throw Util.missingProperty("author", "author", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        isAdult = isAdult ?: throw Util.missingProperty("isAdult", "is_adult", reader),
        playCount = playCount ?: throw Util.missingProperty("playCount", "play_count", reader),
        viewCount = viewCount,
        publisher = publisher ?: throw Util.missingProperty("publisher", "publisher", reader),
        releaseDate = releaseDate ?: throw Util.missingProperty("releaseDate", "release_date",
            reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
    )
  }

  /**
   * A null root value is refused here rather than written as JSON null, unlike a null viewCount
   * inside the object.
   */
  override fun toJson(writer: JsonWriter, value_: HomeQuizResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys use the same snake_case spelling listed in options, so output read back by fromJson
    // maps every key to its property.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("excerpt")
    stringAdapter.toJson(writer, value_.excerpt)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("cover")
    coverAdapter.toJson(writer, value_.cover)
    writer.name("article_url")
    stringAdapter.toJson(writer, value_.articleUrl)
    writer.name("author")
    authorAdapter.toJson(writer, value_.author)
    writer.name("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.name("is_adult")
    booleanAdapter.toJson(writer, value_.isAdult)
    writer.name("play_count")
    intAdapter.toJson(writer, value_.playCount)
    writer.name("view_count")
    // A null viewCount is passed to the nullable adapter; whether "view_count": null then appears
    // depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.viewCount)
    writer.name("publisher")
    publisherAdapter.toJson(writer, value_.publisher)
    writer.name("release_date")
    longAdapter.toJson(writer, value_.releaseDate)
    writer.name("updated_at")
    longAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
