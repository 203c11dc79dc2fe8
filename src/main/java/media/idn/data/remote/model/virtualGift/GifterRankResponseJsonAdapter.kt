/*
 * Converts GifterRankResponse objects to and from JSON objects with Moshi. fromJson matches each
 * key against a fixed list of ten names and passes the value to an adapter for that type, built
 * once from the Moshi instance. It keeps each value in a local variable and, once the object
 * closes, checks the required fields and builds the response. toJson writes the same ten keys in
 * the same order with the same adapters. The JSON key "image_url" maps to avatar, "total_point" to
 * totalPoints and "cta" to action.
 */
package media.idn.data.remote.model.virtualGift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import media.idn.data.remote.model.user.tier.TiersResponse

@Suppress("DEPRECATION")
class GifterRankResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GifterRankResponse>() {

    /**
     * The position of each name is the index selectName returns, so adding or moving a name shifts
     * every branch in fromJson, and those branches must change to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rank",
        "name",
        "uuid",
        "username",
        "image_url",
        "total_gold",
        "total_point",
        "cta",
        "tiers",
        "hint",
    )

    /**
     * Uses the boxed Integer type, so a JSON null or a missing key leaves rank null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Uses the primitive int type and is shared by total_gold and total_point, which the response
     * requires.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalGold")

    private val nullableActionAdapter: JsonAdapter<GifterRankResponse.Action?> =
        moshi.adapter(GifterRankResponse.Action::class.java, emptySet(), "action")

    private val nullableTiersResponseAdapter: JsonAdapter<TiersResponse?> =
        moshi.adapter(TiersResponse::class.java, emptySet(), "tiers")

    private val nullableHintAdapter: JsonAdapter<GifterRankResponse.Hint?> =
        moshi.adapter(GifterRankResponse.Hint::class.java, emptySet(), "hint")

    override fun toString(): String = "GeneratedJsonAdapter(GifterRankResponse)"

    override fun fromJson(reader: JsonReader): GifterRankResponse {
        reader.beginObject()
        var rank: Int? = null
        var name: String? = null
        var uuid: String? = null
        var username: String? = null
        var avatar: String? = null
        var totalGold: Int? = null
        var totalPoints: Int? = null
        var action: GifterRankResponse.Action? = null
        var tiers: TiersResponse? = null
        var hint: GifterRankResponse.Hint? = null
        // Keys may arrive in any order, and a repeated key overwrites the value read before it.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rank = nullableIntAdapter.fromJson(reader)
                // A JSON null here throws right away, and the error names both the property and
                // the JSON key.
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                3 -> username = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                4 -> avatar = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("avatar", "image_url", reader)
                5 -> totalGold = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalGold", "total_gold", reader)
                6 -> totalPoints = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalPoints", "total_point", reader)
                // For action, tiers and hint, a null value or a missing key is accepted and stays
                // null.
                7 -> action = nullableActionAdapter.fromJson(reader)
                8 -> tiers = nullableTiersResponseAdapter.fromJson(reader)
                9 -> hint = nullableHintAdapter.fromJson(reader)
            }
        }
        // Required fields are checked only after the whole object is read. For example, an object
        // with every key except total_point is read to the end, then throws missingProperty for
        // totalPoints.
        reader.endObject()
        return GifterRankResponse(
            rank = rank,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            avatar = avatar ?: throw Util.missingProperty("avatar", "image_url", reader),
            totalGold = totalGold ?: throw Util.missingProperty("totalGold", "total_gold", reader),
            totalPoints = totalPoints ?: throw Util.missingProperty("totalPoints", "total_point", reader),
            action = action,
            tiers = tiers,
            hint = hint,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GifterRankResponse?) {
        // A null response is refused here, so callers that may pass null must wrap the adapter
        // with nullSafe().
        val nonNull = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Nullable values go to their adapters unchanged, and the writer's serializeNulls setting
        // decides whether a null key is written at all.
        writer.name("rank"); nullableIntAdapter.toJson(writer, nonNull.rank)
        writer.name("name"); stringAdapter.toJson(writer, nonNull.name)
        writer.name("uuid"); stringAdapter.toJson(writer, nonNull.uuid)
        writer.name("username"); stringAdapter.toJson(writer, nonNull.username)
        writer.name("image_url"); stringAdapter.toJson(writer, nonNull.avatar)
        writer.name("total_gold"); intAdapter.toJson(writer, nonNull.totalGold)
        writer.name("total_point"); intAdapter.toJson(writer, nonNull.totalPoints)
        writer.name("cta"); nullableActionAdapter.toJson(writer, nonNull.action)
        writer.name("tiers"); nullableTiersResponseAdapter.toJson(writer, nonNull.tiers)
        writer.name("hint"); nullableHintAdapter.toJson(writer, nonNull.hint)
        writer.endObject()
    }
}
