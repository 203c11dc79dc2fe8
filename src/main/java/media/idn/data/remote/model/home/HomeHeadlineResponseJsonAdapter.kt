/*
 * Converts between HomeHeadlineResponse values and JSON objects through Moshi. Reading makes one
 * pass over the object's keys, matches each against a fixed table of names by index, parses the
 * value with a delegate adapter, and keeps it in a local variable until the object closes. The
 * constructor runs only after that. The keys name, slug, headline_type and order_number are
 * required: a JSON null or a missing key makes the read fail, while every other field falls back
 * to null. Writing emits all fifteen keys in one fixed order. The delegate adapters are fetched
 * from Moshi once at construction and reused on every call.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HomeHeadlineResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeHeadlineResponse>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * those positions (for example "headline_type" is 7 and "is_adult" is 14), so a new key must be
   * appended here and given a branch with the matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "description",
      "uuid", "category", "publisher", "key", "headline_type", "banner_url", "order_number",
      "headline_url", "release_date", "is_applink", "is_redirect", "is_adult")

  /**
   * One non-null String adapter serves name, slug and headline_type, and fromJson turns a null it
   * returns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Serves description, uuid, key, banner_url and headline_url, where a JSON null is simply kept
   * as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableCategoryAdapter: JsonAdapter<HomeHeadlineResponse.Category?> =
      moshi.adapter(HomeHeadlineResponse.Category::class.java, emptySet(), "category")

  private val nullablePublisherAdapter: JsonAdapter<HomeHeadlineResponse.Publisher?> =
      moshi.adapter(HomeHeadlineResponse.Publisher::class.java, emptySet(), "publisher")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "orderNumber")

  /**
   * The boxed Long type is requested so that release_date can hold null; the number is stored as
   * read, with no unit conversion.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "releaseDate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isApplink")

  /**
   * The capacity of 42 is exactly the length of the label: 21 characters for the prefix, 20 for
   * the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("HomeHeadlineResponse").append(')') }

  /**
   * The reader must be positioned at the start of an object. Every local starts as null, so a key
   * that never appears can be told apart at the end, and a key that appears twice keeps its last
   * value.
   */
  public override fun fromJson(reader: JsonReader): HomeHeadlineResponse {
    var name: String? = null
    var slug: String? = null
    var description: String? = null
    var uuid: String? = null
    var category: HomeHeadlineResponse.Category? = null
    var publisher: HomeHeadlineResponse.Publisher? = null
    var key: String? = null
    var headlineType: String? = null
    var bannerUrl: String? = null
    var orderNumber: Int? = null
    var headlineUrl: String? = null
    var releaseDate: Long? = null
    var isApplink: Boolean? = null
    var isRedirect: Boolean? = null
    var isAdult: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails at once, naming both the Kotlin property and
        // the JSON key.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> uuid = nullableStringAdapter.fromJson(reader)
        4 -> category = nullableCategoryAdapter.fromJson(reader)
        5 -> publisher = nullablePublisherAdapter.fromJson(reader)
        6 -> key = nullableStringAdapter.fromJson(reader)
        7 -> headlineType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headlineType", "headline_type", reader)
        8 -> bannerUrl = nullableStringAdapter.fromJson(reader)
        9 -> orderNumber = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderNumber", "order_number", reader)
        10 -> headlineUrl = nullableStringAdapter.fromJson(reader)
        11 -> releaseDate = nullableLongAdapter.fromJson(reader)
        12 -> isApplink = nullableBooleanAdapter.fromJson(reader)
        13 -> isRedirect = nullableBooleanAdapter.fromJson(reader)
        14 -> isAdult = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value have to be consumed; otherwise the next selectName would
          // land on the value instead of on a key.
          reader.skipValue()
        }
      }
    }
    // Closing the object before building leaves the reader just past it, which an enclosing
    // adapter, such as one reading a list of these, needs.
    reader.endObject()
    // Missing required keys are only detected here; an object with name, slug and headline_type
    // but no order_number fails with missingProperty for "orderNumber"/"order_number".
    return HomeHeadlineResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        description = description,
        uuid = uuid,
        category = category,
        publisher = publisher,
        key = key,
        headlineType = headlineType ?: throw Util.missingProperty("headlineType", "headline_type",
            reader),
        bannerUrl = bannerUrl,
        orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "order_number",
            reader),
        headlineUrl = headlineUrl,
        releaseDate = releaseDate,
        isApplink = isApplink,
        isRedirect = isRedirect,
        isAdult = isAdult
    )
  }

  /**
   * A null root value is rejected, so a nullable value needs nullSafe(). The key order written
   * matches the options table.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeHeadlineResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("category")
    nullableCategoryAdapter.toJson(writer, value_.category)
    writer.name("publisher")
    nullablePublisherAdapter.toJson(writer, value_.publisher)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("headline_type")
    stringAdapter.toJson(writer, value_.headlineType)
    writer.name("banner_url")
    nullableStringAdapter.toJson(writer, value_.bannerUrl)
    writer.name("order_number")
    intAdapter.toJson(writer, value_.orderNumber)
    writer.name("headline_url")
    nullableStringAdapter.toJson(writer, value_.headlineUrl)
    writer.name("release_date")
    nullableLongAdapter.toJson(writer, value_.releaseDate)
    writer.name("is_applink")
    nullableBooleanAdapter.toJson(writer, value_.isApplink)
    writer.name("is_redirect")
    nullableBooleanAdapter.toJson(writer, value_.isRedirect)
    writer.name("is_adult")
    nullableBooleanAdapter.toJson(writer, value_.isAdult)
    writer.endObject()
  }
}
