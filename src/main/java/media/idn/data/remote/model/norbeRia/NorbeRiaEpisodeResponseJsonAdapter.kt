/*
 * Converts NorbeRiaEpisodeResponse to and from JSON with Moshi. The constructor builds one adapter
 * per kind of value, and the shared stringAdapter serves id, title, slug, part and video_url.
 * fromJson collects each field into a nullable local while it scans the keys, then builds the
 * response once the object ends, failing if a required field never arrived. toJson writes all nine
 * keys in declaration order.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NorbeRiaEpisodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NorbeRiaEpisodeResponse>() {
    /**
     * The position of each name here is the index selectName returns and that the when branches in
     * fromJson expect, from 0 for id to 8 for is_eligible_ads.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "slug",
        "part",
        "pricing",
        "type",
        "is_unlocked",
        "video_url",
        "is_eligible_ads",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val nullableNorbeRiaPricingResponseAdapter: JsonAdapter<NorbeRiaPricingResponse?> =
        moshi.adapter(
            NorbeRiaPricingResponse::class.java, emptySet(), "pricing"
        )
    /**
     * This is kept apart from stringAdapter so that a JSON null for type is accepted as null
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isUnlocked"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isEligibleAds"
    )


    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(NorbeRiaEpisodeResponse)") }

    override fun fromJson(reader: JsonReader): NorbeRiaEpisodeResponse {
        // Every local starts as null so that fromJson can tell a key that never appeared from one
        // that did; a repeated key keeps its last value.
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        var part: String? = null
        var pricing: NorbeRiaPricingResponse? = null
        var type: String? = null
        var isUnlocked: Boolean? = null
        var videoUrl: String? = null
        var isEligibleAds: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have their name and whole value skipped, so extra fields sent
                    // by the server are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                }

                2 -> {
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "slug", "slug", reader
                    )
                }

                3 -> {
                    part = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "part", "part", reader
                    )
                }

                // The three optional fields take a JSON null, or a missing key, as null without
                // raising an error.
                4 -> pricing = nullableNorbeRiaPricingResponseAdapter.fromJson(reader)

                5 -> type = nullableStringAdapter.fromJson(reader)

                6 -> isUnlocked = nullableBooleanAdapter.fromJson(reader)

                7 -> videoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "videoUrl", "video_url", reader
                )

                // A null in any required field fails at once, before the rest of the object is
                // read.
                8 -> isEligibleAds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isEligibleAds", "is_eligible_ads", reader
                )
            }
        }
        reader.endObject()

        // Required fields are checked in argument order, so an object missing both slug and
        // video_url reports slug.
        var result = NorbeRiaEpisodeResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            part = part ?: throw Util.missingProperty("part", "part", reader),
            pricing = pricing,
            type = type,
            isUnlocked = isUnlocked,
            videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "video_url", reader),
            isEligibleAds = isEligibleAds ?: throw Util.missingProperty("isEligibleAds", "is_eligible_ads", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: NorbeRiaEpisodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("part")
        stringAdapter.toJson(writer, value_.part)
        // A null pricing, type or isUnlocked goes through its nullable adapter as a JSON null;
        // whether the key then appears at all depends on the writer's serializeNulls setting.
        writer.name("pricing")
        nullableNorbeRiaPricingResponseAdapter.toJson(writer, value_.pricing)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("is_unlocked")
        nullableBooleanAdapter.toJson(writer, value_.isUnlocked)

        writer.name("video_url")
        stringAdapter.toJson(writer, value_.videoUrl)
        writer.name("is_eligible_ads")
        booleanAdapter.toJson(writer, value_.isEligibleAds)

        writer.endObject()
    }
}
