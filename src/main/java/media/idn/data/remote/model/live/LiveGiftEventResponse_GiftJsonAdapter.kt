/*
 * Converts a live gift event's gift object between JSON and LiveGiftEventResponse.Gift, mapping
 * keys such as bg_color and point onto themeColor and points. fromJson reads the object once,
 * keeping each recognised value in a local nullable variable, and checks the required fields only
 * after the whole object is read. toJson writes all nine keys back in a fixed order. The delegate
 * adapters are fetched from Moshi once, at construction, and reused on every call.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LiveGiftEventResponse_GiftJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveGiftEventResponse.Gift>() {
    /**
     * Key order here is the contract with fromJson: selectName returns the position of the matched
     * key, so index 4 is bg_color and index 6 is point. Reordering this list without renumbering
     * the when branches would send values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "slug", "name", "animation_small", "animation_large", "bg_color",
        "gold", "point", "weight", "type"
    )

    /**
     * Shared by slug, name and bg_color; the label passed here does not limit which fields use it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "slug"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "smallAnimation"
    )

    /**
     * Used for gold, point and weight; a JSON null for these keys ends in an error and never
     * becomes zero.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(), "gold"
    )

    private val typeAdapter = moshi.adapter<LiveGiftEventResponse.Gift.Type>(
        LiveGiftEventResponse.Gift.Type::class.java,
        emptySet(), "type"
    )

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
                .append("LiveGiftEventResponse.Gift")
                .append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LiveGiftEventResponse.Gift {
        reader.beginObject()
        // Variables to hold values
        var slug: String? = null
        var name: String? = null
        var smallAnimation: String? = null
        var largeAnimation: String? = null
        var themeColor: String? = null
        var gold: Int? = null
        var points: Int? = null
        var weight: Int? = null
        var type: LiveGiftEventResponse.Gift.Type? = null

        // Keys may arrive in any order, and a key seen twice keeps its last value:
        // {"gold":10,"extra":1,"gold":12} leaves gold at 12 and skips extra through the -1 branch.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key needs both its name and its value consumed, or the next pass
                    // would read the value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "slug",
                        "slug",
                        reader
                    )
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                // The animation keys treat JSON null and absence alike and leave the field null;
                // no check follows for them.
                2 -> smallAnimation = nullableStringAdapter.fromJson(reader)
                3 -> largeAnimation = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // Errors carry both the property name and the JSON key, so themeColor failures
                    // point back to bg_color in the payload.
                    themeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "themeColor",
                        "bg_color",
                        reader
                    )
                }
                5 -> gold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gold",
                    "gold",
                    reader
                )
                6 -> {
                    points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "points",
                        "point",
                        reader
                    )
                }
                7 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "weight",
                    "weight",
                    reader
                )
                8 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
            }
        }

        // A missing key, for example no point, throws missingProperty naming points and point.
        // This differs from the unexpectedNull thrown when the key is present but null.
        reader.endObject()
        return LiveGiftEventResponse.Gift(
            slug = slug ?: throw Util.missingProperty(
                "slug",
                "slug",
                reader
            ),
            name = name ?: throw Util.missingProperty(
                "name",
                "name",
                reader
            ),
            smallAnimation = smallAnimation,
            largeAnimation = largeAnimation,
            themeColor = themeColor ?: throw Util.missingProperty(
                "themeColor",
                "bg_color",
                reader
            ),
            gold = gold ?: throw Util.missingProperty(
                "gold",
                "gold",
                reader
            ),
            points = points ?: throw Util.missingProperty(
                "points",
                "point",
                reader
            ),
            weight = weight ?: throw Util.missingProperty(
                "weight",
                "weight",
                reader
            ),
            type = type ?: throw Util.missingProperty(
                "type",
                "type",
                reader
            ),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LiveGiftEventResponse.Gift?) {
        // This adapter never writes null itself; a caller who may hold a null Gift must use the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their JSON names, in the same order as the options list.
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("animation_small")
        nullableStringAdapter.toJson(writer, value_.smallAnimation)
        writer.name("animation_large")
        nullableStringAdapter.toJson(writer, value_.largeAnimation)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.themeColor)
        writer.name("gold")
        intAdapter.toJson(writer, value_.gold)
        writer.name("point")
        intAdapter.toJson(writer, value_.points)
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
