/*
 * Converts between JSON objects with snake_case keys and ArticleNonCrawledResponse through Moshi.
 * The constructor asks the given Moshi instance for one delegate adapter per property type.
 * fromJson matches each key against a prebuilt Options table, keeps values in local nullable
 * holders, and builds the object only after the closing brace. Every property except tags and uuid
 * is required: an explicit JSON null fails as soon as it is read, and an absent key fails after
 * the object ends. toJson writes the thirteen keys back in one fixed order.
 */
package media.idn.data.remote.model.article.nonCrawled

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticleNonCrawledResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleNonCrawledResponse>() {
  /**
   * selectName returns a key's index in this list, so the order must match the when branches 0 to
   * 12 in fromJson; inserting a name in the middle would send every later key to the wrong
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article_url", "author",
      "category", "cover", "description", "id", "publisher", "release_date", "slug", "tags",
      "title", "uuid", "version")

  /**
   * One non-null String adapter is shared by url, description, slug, title and version; the last
   * argument only labels the property when the lookup reports an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val authorResponseAdapter: JsonAdapter<AuthorResponse> =
      moshi.adapter(AuthorResponse::class.java, emptySet(), "author")

  private val categoryResponseAdapter: JsonAdapter<CategoryResponse> =
      moshi.adapter(CategoryResponse::class.java, emptySet(), "category")

  private val coverResponseAdapter: JsonAdapter<CoverResponse> = moshi.adapter(CoverResponse::class.java,
      emptySet(), "cover")

  /**
   * id is read as an Int, so the JSON number must fit that range.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val publisherResponseAdapter: JsonAdapter<PublisherResponse> =
      moshi.adapter(PublisherResponse::class.java, emptySet(), "publisher")

  /**
   * release_date is read as a Long rather than an Int, so values beyond the Int range are
   * accepted.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "releaseDate")

  /**
   * The List<TagResponse> type is built with Types.newParameterizedType so that the lookup sees
   * the element type, and it is declared nullable so that a JSON null for tags is accepted without
   * a check.
   */
  private val nullableListOfTagResponseAdapter: JsonAdapter<List<TagResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagResponse::class.java), emptySet(),
      "tags")

  /**
   * uuid is the only nullable String here, so its result is assigned without the unexpectedNull
   * check that stringAdapter results get.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  /**
   * The builder capacity of 47 is the exact length of the text produced: 21 characters for the
   * prefix, 25 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("ArticleNonCrawledResponse").append(')') }

  /**
   * A repeated key overwrites its holder, so the last occurrence wins; for example,
   * {"id":1,"id":2} leaves id as 2.
   */
  override fun fromJson(reader: JsonReader): ArticleNonCrawledResponse {
    var url: String? = null
    var author: AuthorResponse? = null
    var category: CategoryResponse? = null
    var cover: CoverResponse? = null
    var description: String? = null
    var id: Int? = null
    var publisher: PublisherResponse? = null
    var releaseDate: Long? = null
    var slug: String? = null
    var tags: List<TagResponse>? = null
    var title: String? = null
    var uuid: String? = null
    var version: String? = null
    // beginObject throws if the next token is not an object, so arrays and scalars are rejected
    // here.
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is not in options yields -1 and is handled by the skip branch.
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
            "article_url", reader)
        1 -> author = authorResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
            "author", reader)
        2 -> category = categoryResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        3 -> cover = coverResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover",
            "cover", reader)
        4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        5 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        6 -> publisher = publisherResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publisher",
            "publisher", reader)
        7 -> releaseDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseDate",
            "release_date", reader)
        8 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        // tags is assigned without a null check, so an explicit null and an absent key both leave
        // it null.
        9 -> tags = nullableListOfTagResponseAdapter.fromJson(reader)
        10 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        11 -> uuid = nullableStringAdapter.fromJson(reader)
        12 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the required-field checks run, so a missing key is
    // reported only after the whole object has been read.
    reader.endObject()
    // Any required holder that is still null means its key never appeared; for example, an object
    // lacking "slug" fails here even though every other key is present.
    return ArticleNonCrawledResponse(
        url = url ?: throw Util.missingProperty("url", "article_url", reader),
        author = author ?: throw Util.missingProperty("author", "author", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        publisher = publisher ?: throw Util.missingProperty("publisher", "publisher", reader),
        releaseDate = releaseDate ?: throw Util.missingProperty("releaseDate", "release_date",
            reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        tags = tags,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        uuid = uuid,
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArticleNonCrawledResponse?) {
    if (value_ == null) {
      // A null value_ is rejected; a caller that needs to write JSON null must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this order, whatever order they had in the JSON that was read,
    // and the property names are mapped back to their snake_case keys, as url to article_url.
    writer.beginObject()
    writer.name("article_url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("author")
    authorResponseAdapter.toJson(writer, value_.author)
    writer.name("category")
    categoryResponseAdapter.toJson(writer, value_.category)
    writer.name("cover")
    coverResponseAdapter.toJson(writer, value_.cover)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("publisher")
    publisherResponseAdapter.toJson(writer, value_.publisher)
    writer.name("release_date")
    longAdapter.toJson(writer, value_.releaseDate)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("tags")
    nullableListOfTagResponseAdapter.toJson(writer, value_.tags)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
