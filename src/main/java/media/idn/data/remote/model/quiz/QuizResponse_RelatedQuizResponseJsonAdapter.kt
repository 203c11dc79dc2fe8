/*
 * Converts between JSON objects and RelatedQuizResponse with Moshi, mapping the snake_case keys
 * cover_url and play_count to the Kotlin properties coverUrl and playCount. fromJson reads the
 * keys in any order into nullable locals, matching them through the options table and passing each
 * value to the string, int or CategoryResponse adapter that the constructor builds once. Only
 * after the whole object is read does it require all five values and build the result. toJson
 * writes all five keys in a fixed order through the same adapters.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import fg.c_2
import media.idn.data.remote.model.quiz.QuizResponse.CategoryResponse
import media.idn.data.remote.model.quiz.QuizResponse.RelatedQuizResponse

public class QuizResponse_RelatedQuizResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RelatedQuizResponse>() {
  /**
   * selectName returns the position of a key in this list, so this order must match branches 0 to
   * 4 in fromJson; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "slug", "cover_url",
      "play_count", "category")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "playCount")

  private val categoryResponseAdapter: JsonAdapter<CategoryResponse> =
      moshi.adapter(CategoryResponse::class.java, emptySet(), "category")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("QuizResponse.RelatedQuizResponse").append(')') }

  public override fun fromJson(reader: JsonReader): RelatedQuizResponse {
    var title: String? = null
    var slug: String? = null
    var coverUrl: String? = null
    var playCount: Int? = null
    var category: CategoryResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws at once, before the rest of the object is
        // read.
        0 -> title = stringAdapter.fromJson(reader) ?:
            throw c_2.v("title", "title", reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw c_2.v("slug", "slug",
            reader)
        2 -> coverUrl = stringAdapter.fromJson(reader) ?: throw c_2.v("coverUrl",
            "cover_url", reader)
        3 -> playCount = intAdapter.fromJson(reader) ?: throw c_2.v("playCount",
            "play_count", reader)
        4 -> category = categoryResponseAdapter.fromJson(reader) ?:
            throw c_2.v("category", "category", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName and then skipValue are both
          // needed to move past the whole entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so building the result throws here; if a
    // key repeats, its last value wins.
    return RelatedQuizResponse(
        title = title ?: throw c_2.n("title", "title", reader),
        slug = slug ?: throw c_2.n("slug", "slug", reader),
        coverUrl = coverUrl ?: throw c_2.n("coverUrl", "cover_url", reader),
        playCount = playCount ?: throw c_2.n("playCount", "play_count", reader),
        category = category ?: throw c_2.n("category", "category", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RelatedQuizResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("play_count")
    intAdapter.toJson(writer, value_.playCount)
    writer.name("category")
    categoryResponseAdapter.toJson(writer, value_.category)
    writer.endObject()
  }
}
