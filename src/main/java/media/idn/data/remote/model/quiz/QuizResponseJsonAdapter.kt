/*
 * Converts QuizResponse objects to and from JSON with Moshi, mapping snake_case keys such as
 * release_date and next_quiz to the class's properties. On construction it resolves one delegate
 * adapter per property type from the supplied Moshi instance. fromJson walks the object key by
 * key, matches names against a fixed option list and collects values into locals before building
 * the result. Required properties that are null or absent raise Moshi errors, and a bit mask
 * records whether cover and type appeared, which decides between the plain constructor and a
 * reflective one that lets Kotlin fill in their defaults. toJson writes every property back under
 * the same JSON names.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are looked up once here, so one instance can be reused for many reads and
 * writes without further lookups against the Moshi instance.
 */
class QuizResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QuizResponse>() {

    /**
     * selectName returns a key's position in this list, and fromJson's when branches are keyed by
     * those positions, so reordering, inserting or removing a name here must be mirrored in every
     * branch number below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", 
        "excerpt",
        "description",
        "uuid", 
        "slug", 
        "key", 
        "release_date", 
        "updated_at", 
        "article_url", 
        "category", 
        "publisher", 
        "is_adult",
        "is_csc",
        "tags", 
        "author",
        "body", 
        "play_count", 
        "related_quiz", 
        "cover", 
        "type",
        "next_quiz",
        "counter"
    )

    /**
     * Shared by every required string property; the last argument only names the property in error
     * messages, so the title label shows up even when excerpt, uuid, slug, key or article_url
     * fail.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * Uses the primitive long type because release_date and updated_at are non-null Long
     * properties; a JSON null still reaches the read loop as null and is rejected there.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "releaseDate")
    private val categoryResponseAdapter: JsonAdapter<QuizResponse.CategoryResponse> =
        moshi.adapter(QuizResponse.CategoryResponse::class.java, emptySet(), "category")
    private val publisherResponseAdapter: JsonAdapter<QuizResponse.PublisherResponse> =
        moshi.adapter(QuizResponse.PublisherResponse::class.java, emptySet(), "publisher")
    /**
     * Primitive boolean adapter shared by is_adult and is_csc, both of which are required.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAdult")
    private val listOfTagResponseAdapter: JsonAdapter<List<QuizResponse.TagResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuizResponse.TagResponse::class.java), emptySet(), "tags")
    private val authorResponseAdapter: JsonAdapter<QuizResponse.AuthorResponse> =
        moshi.adapter(QuizResponse.AuthorResponse::class.java, emptySet(), "author")
    private val nullableBodyResponseAdapter: JsonAdapter<QuizResponse.BodyResponse?> =
        moshi.adapter(QuizResponse.BodyResponse::class.java, emptySet(), "body")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "playCount")
    /**
     * Decodes related_quiz as a list of full QuizResponse objects, so each element goes through a
     * QuizResponse adapter again and nested quizzes are parsed recursively.
     */
    private val nullableListOfQuizResponseAdapter: JsonAdapter<List<QuizResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuizResponse::class.java), emptySet(), "relatedQuiz")
    private val nullableCoverResponseAdapter: JsonAdapter<QuizResponse.CoverResponse?> =
        moshi.adapter(QuizResponse.CoverResponse::class.java, emptySet(), "cover")
    private val nullableTypeResponseAdapter: JsonAdapter<QuizResponse.TypeResponse?> =
        moshi.adapter(QuizResponse.TypeResponse::class.java, emptySet(), "type")
    /**
     * Reads next_quiz, a single nested QuizResponse that may be null, so decoding can recurse
     * through a chain of next quizzes.
     */
    private val nullableQuizResponseAdapter: JsonAdapter<QuizResponse?> =
        moshi.adapter(QuizResponse::class.java, emptySet(), "next")
    /**
     * Boxed Integer adapter, unlike intAdapter, so counter can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "counter")

    /**
     * Cached reflective constructor for the defaults path; two threads may both see null and look
     * it up, but each stores an equivalent constructor, and volatile makes a stored one visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<QuizResponse>? = null

    override fun toString(): String {
        // 34 is the exact length of the label, so the builder never has to grow.
        return buildString(34) { append("GeneratedJsonAdapter(QuizResponse)") }
    }

    /**
     * Every property starts as null, meaning not yet seen, so absence can be told apart after the
     * loop; if a key repeats, the later value overwrites the earlier one, and key order in the
     * JSON does not matter.
     */
    override fun fromJson(reader: JsonReader): QuizResponse {
        var title: String? = null
        var excerpt: String? = null
        var description: String? = null
        var uuid: String? = null
        var slug: String? = null
        var key: String? = null
        var releaseDate: Long? = null
        var updatedAt: Long? = null
        var articleUrl: String? = null
        var category: QuizResponse.CategoryResponse? = null
        var publisher: QuizResponse.PublisherResponse? = null
        var isAdult: Boolean? = null
        var isCsc: Boolean? = null
        var tags: List<QuizResponse.TagResponse>? = null
        var author: QuizResponse.AuthorResponse? = null
        var body: QuizResponse.BodyResponse? = null
        var playCount: Int? = null
        var relatedQuiz: List<QuizResponse>? = null
        var cover: QuizResponse.CoverResponse? = null
        var type: QuizResponse.TypeResponse? = null
        var next: QuizResponse? = null
        var counter: Int? = null
        // A cleared bit marks a defaulted property (cover, type) that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; its name and value are skipped so unknown fields
            // never cause an error.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // A required key present with JSON null fails here with unexpectedNull, which
                    // differs from the missingProperty error raised after the loop when the key is
                    // absent.
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    excerpt = stringAdapter.fromJson(reader)
                    if (excerpt == null) throw Util.unexpectedNull("excerpt", "excerpt", reader)
                }
                2 -> {
                    // description is optional: a JSON null and a missing key both leave it null.
                    description = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                4 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) throw Util.unexpectedNull("slug", "slug", reader)
                }
                5 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) throw Util.unexpectedNull("key", "key", reader)
                }
                6 -> {
                    releaseDate = longAdapter.fromJson(reader)
                    if (releaseDate == null) throw Util.unexpectedNull("releaseDate", "release_date", reader)
                }
                7 -> {
                    updatedAt = longAdapter.fromJson(reader)
                    if (updatedAt == null) throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                }
                8 -> {
                    articleUrl = stringAdapter.fromJson(reader)
                    if (articleUrl == null) throw Util.unexpectedNull("articleUrl", "article_url", reader)
                }
                9 -> {
                    category = categoryResponseAdapter.fromJson(reader)
                    if (category == null) throw Util.unexpectedNull("category", "category", reader)
                }
                10 -> {
                    publisher = publisherResponseAdapter.fromJson(reader)
                    if (publisher == null) throw Util.unexpectedNull("publisher", "publisher", reader)
                }
                11 -> {
                    isAdult = booleanAdapter.fromJson(reader)
                    if (isAdult == null) throw Util.unexpectedNull("isAdult", "is_adult", reader)
                }
                12 -> {
                    isCsc = booleanAdapter.fromJson(reader)
                    if (isCsc == null) throw Util.unexpectedNull("isCsc", "is_csc", reader)
                }
                13 -> {
                    tags = listOfTagResponseAdapter.fromJson(reader)
                    if (tags == null) throw Util.unexpectedNull("tags", "tags", reader)
                }
                14 -> {
                    author = authorResponseAdapter.fromJson(reader)
                    if (author == null) throw Util.unexpectedNull("author", "author", reader)
                }
                15 -> {
                    // body is nullable with no tracked default, so an absent key passes null to
                    // the constructor.
                    body = nullableBodyResponseAdapter.fromJson(reader)
                }
                16 -> {
                    playCount = intAdapter.fromJson(reader)
                    if (playCount == null) throw Util.unexpectedNull("playCount", "play_count", reader)
                }
                17 -> {
                    relatedQuiz = nullableListOfQuizResponseAdapter.fromJson(reader)
                }
                18 -> {
                    cover = nullableCoverResponseAdapter.fromJson(reader)
                    // -0x40001 has every bit set except bit 18, and cover is constructor argument
                    // 18 counting from zero, so clearing the bit tells the constructor to use the
                    // value read rather than its default, even when that value is null.
                    mask = mask and -0x40001
                }
                19 -> {
                    type = nullableTypeResponseAdapter.fromJson(reader)
                    // -0x80001 clears bit 19, which matches type, the constructor's argument 19.
                    mask = mask and -0x80001
                }
                20 -> {
                    // The JSON key next_quiz fills the property named next; absence simply leaves
                    // it null.
                    next = nullableQuizResponseAdapter.fromJson(reader)
                }
                21 -> {
                    // counter is nullable with no tracked default, so an absent key yields null.
                    counter = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -0xc0001 is -1 with bits 18 and 19 both cleared, which happens only when cover and type
        // were both present; then every argument is known and the ordinary constructor can be
        // called. If either key was missing, the mask differs, for example -0x40001 when only
        // cover appeared, and the else branch lets Kotlin supply the default.
        if (mask == -0xc0001) {
            // Absent required keys are reported in this fixed order, so when several are missing
            // only the first one listed here appears in the error.
            if (title == null) throw Util.missingProperty("title", "title", reader)
            if (excerpt == null) throw Util.missingProperty("excerpt", "excerpt", reader)
            if (uuid == null) throw Util.missingProperty("uuid", "uuid", reader)
            if (slug == null) throw Util.missingProperty("slug", "slug", reader)
            if (key == null) throw Util.missingProperty("key", "key", reader)
            if (releaseDate == null) throw Util.missingProperty("releaseDate", "release_date", reader)
            if (updatedAt == null) throw Util.missingProperty("updatedAt", "updated_at", reader)
            if (articleUrl == null) throw Util.missingProperty("articleUrl", "article_url", reader)
            if (category == null) throw Util.missingProperty("category", "category", reader)
            if (publisher == null) throw Util.missingProperty("publisher", "publisher", reader)
            if (isAdult == null) throw Util.missingProperty("isAdult", "is_adult", reader)
            if (isCsc == null) throw Util.missingProperty("isCsc", "is_csc", reader)
            if (tags == null) throw Util.missingProperty("tags", "tags", reader)
            if (author == null) throw Util.missingProperty("author", "author", reader)
            if (playCount == null) throw Util.missingProperty("playCount", "play_count", reader)
            // Direct call with no reflection; this path needs both defaulted properties to have
            // been read.
            return QuizResponse(
                title,
                excerpt,
                description,
                uuid,
                slug,
                key,
                releaseDate,
                updatedAt,
                articleUrl,
                category,
                publisher,
                isAdult,
                isCsc,
                tags,
                author,
                body,
                playCount,
                relatedQuiz,
                cover,
                type,
                next,
                counter
            )
        } else {
            // Reads the volatile field once into a local, so the check and later use see the same
            // reference.
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // The parameter types must match QuizResponse's constructor exactly in order
                // (twenty-two properties), followed by an Int mask and the marker type that
                // selects the constructor Kotlin builds for default arguments; adding or
                // reordering a property requires updating this list too.
                constructorRef = QuizResponse::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>?>(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        QuizResponse.CategoryResponse::class.java,
                        QuizResponse.PublisherResponse::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        List::class.java,
                        QuizResponse.AuthorResponse::class.java,
                        QuizResponse.BodyResponse::class.java,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        QuizResponse.CoverResponse::class.java,
                        QuizResponse.TypeResponse::class.java,
                        QuizResponse::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                )
                // Caches the lookup so later reads that miss cover or type skip reflection's
                // search.
                this.constructorRef = constructorRef
            }
            // These checks repeat the ones in the first branch because the required values must be
            // non-null before they are boxed into the reflective call.
            if (title == null) throw Util.missingProperty("title", "title", reader)
            if (excerpt == null) throw Util.missingProperty("excerpt", "excerpt", reader)
            if (uuid == null) throw Util.missingProperty("uuid", "uuid", reader)
            if (slug == null) throw Util.missingProperty("slug", "slug", reader)
            if (key == null) throw Util.missingProperty("key", "key", reader)
            if (releaseDate == null) throw Util.missingProperty("releaseDate", "release_date", reader)
            if (updatedAt == null) throw Util.missingProperty("updatedAt", "updated_at", reader)
            if (articleUrl == null) throw Util.missingProperty("articleUrl", "article_url", reader)
            if (category == null) throw Util.missingProperty("category", "category", reader)
            if (publisher == null) throw Util.missingProperty("publisher", "publisher", reader)
            if (isAdult == null) throw Util.missingProperty("isAdult", "is_adult", reader)
            if (isCsc == null) throw Util.missingProperty("isCsc", "is_csc", reader)
            if (tags == null) throw Util.missingProperty("tags", "tags", reader)
            if (author == null) throw Util.missingProperty("author", "author", reader)
            if (playCount == null) throw Util.missingProperty("playCount", "play_count", reader)
            // Arguments are boxed and passed in declaration order; the mask tells the constructor
            // which of cover and type to replace with defaults, and null fills the marker slot.
            val result = constructorRef.newInstance(
                title,
                excerpt,
                description,
                uuid,
                slug,
                key,
                releaseDate,
                updatedAt,
                articleUrl,
                category,
                publisher,
                isAdult,
                isCsc,
                tags,
                author,
                body,
                playCount,
                relatedQuiz,
                cover,
                type,
                next,
                counter,
                mask,
                null
            )
            return result
        }
    }

    /**
     * Writes every property under the same JSON names that fromJson reads, in a fixed order, so a
     * written object can be read back by this adapter.
     */
    override fun toJson(writer: JsonWriter, value: QuizResponse?) {
        if (value == null) {
            // The non-null contract is enforced here; callers that need to write a null
            // QuizResponse must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("excerpt")
        stringAdapter.toJson(writer, value.excerpt)
        writer.name("description")
        // Nullable properties go through their nullable adapters, and whether a null then appears
        // in the output depends on the writer's null-serialization setting.
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("release_date")
        longAdapter.toJson(writer, value.releaseDate)
        writer.name("updated_at")
        longAdapter.toJson(writer, value.updatedAt)
        writer.name("article_url")
        stringAdapter.toJson(writer, value.articleUrl)
        writer.name("category")
        categoryResponseAdapter.toJson(writer, value.category)
        writer.name("publisher")
        publisherResponseAdapter.toJson(writer, value.publisher)
        writer.name("is_adult")
        booleanAdapter.toJson(writer, value.isAdult)
        writer.name("is_csc")
        booleanAdapter.toJson(writer, value.isCsc)
        writer.name("tags")
        listOfTagResponseAdapter.toJson(writer, value.tags)
        writer.name("author")
        authorResponseAdapter.toJson(writer, value.author)
        writer.name("body")
        nullableBodyResponseAdapter.toJson(writer, value.body)
        writer.name("play_count")
        intAdapter.toJson(writer, value.playCount)
        writer.name("related_quiz")
        nullableListOfQuizResponseAdapter.toJson(writer, value.relatedQuiz)
        writer.name("cover")
        nullableCoverResponseAdapter.toJson(writer, value.cover)
        writer.name("type")
        nullableTypeResponseAdapter.toJson(writer, value.type)
        // The property next is written as next_quiz to mirror the name fromJson expects.
        writer.name("next_quiz")
        nullableQuizResponseAdapter.toJson(writer, value.next)
        writer.name("counter")
        // The object is closed only after all twenty-two names have been written.
        nullableIntAdapter.toJson(writer, value.counter)
        writer.endObject()
    }
}
