/*
 * Converts between JSON objects and VirtualGiftResponse with Moshi, mapping snake_case keys such
 * as image_url and bg_color onto the Kotlin properties. The constructor asks the Moshi instance
 * for one delegate adapter per value type. fromJson matches each key against readerOptions,
 * decodes the value with the matching delegate into a local, and builds the response only after
 * endObject, once every required field is present. toJson writes all thirteen keys back in a fixed
 * order through the same delegates. Nested theme objects and unlock requirement lists go through
 * whatever adapters Moshi supplies for those types.
 */
package media.idn.data.remote.model.virtualGift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress("DEPRECATION")
class VirtualGiftResponseJsonAdapter @Throws(IllegalArgumentException::class) constructor(moshi: Moshi) :
    JsonAdapter<VirtualGiftResponse>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 12
     * in fromJson depend on this order; inserting a key in the middle shifts every later branch.
     */
    private val readerOptions: JsonReader.Options = JsonReader.Options.of(
        "slug", "name", "type", "image_url", "animation_small", "animation_large",
        "bg_color", "gold", "point", "exp", "theme", "is_locked", "unlock_requirement"
    )
    /**
     * Used for the required string fields. The null check after each read is what rejects a JSON
     * null for them, not this adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slug")
    private val typeAdapter: JsonAdapter<VirtualGiftResponse.Type?> =
        moshi.adapter(VirtualGiftResponse.Type::class.java, emptySet(), "type")
    /**
     * Same String type as stringAdapter, but its results are never null-checked, so
     * animation_small and animation_large may be absent or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "smallAnimation")
    /**
     * The boxed Integer type lets gold, point and exp hold null instead of defaulting to zero.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "goldValue")
    private val themeAdapter: JsonAdapter<VirtualGiftResponse.Theme?> =
        moshi.adapter(VirtualGiftResponse.Theme::class.java, emptySet(), "theme")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "isLocked")
    /**
     * Types.newParameterizedType builds List<UnlockRequirement> so that Moshi picks an adapter for
     * the element type. If Moshi has none, construction fails with IllegalArgumentException, as
     * the constructor declares.
     */
    private val listOfUnlockRequirementAdapter: JsonAdapter<List<VirtualGiftResponse.UnlockRequirement>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VirtualGiftResponse.UnlockRequirement::class.java
            ),
            emptySet(),
            "unlockRequirements"
        )

    /**
     * A key that appears twice keeps its last value, because each branch simply reassigns the
     * local.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VirtualGiftResponse {
        var isLocked: Boolean? = null
        reader.beginObject()
        var slug: String? = null
        var name: String? = null
        var type: VirtualGiftResponse.Type? = null
        var image: String? = null
        var smallAnimation: String? = null
        var largeAnimation: String? = null
        var themeColor: String? = null
        var goldValue: Int? = null
        var pointsValue: Int? = null
        var exp: Int? = null
        var theme: VirtualGiftResponse.Theme? = null
        var unlockRequirements: List<VirtualGiftResponse.UnlockRequirement>? = null
        while (reader.hasNext()) {
            // A return of -1 means the key is not in readerOptions. Both the name and its whole
            // value, including any nested object, are skipped.
            when (reader.selectName(readerOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    slug = stringAdapter.fromJson(reader)
                    // Util.unexpectedNull gets the Kotlin property name and then the JSON key, so
                    // an error for image_url reports both image and image_url.
                    if (slug == null) {
                        throw Util.unexpectedNull("slug", "slug", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image_url", reader)
                    }
                }
                // Optional fields take null whether the key is missing or explicitly null.
                4 -> smallAnimation = nullableStringAdapter.fromJson(reader)
                5 -> largeAnimation = nullableStringAdapter.fromJson(reader)
                6 -> {
                    themeColor = stringAdapter.fromJson(reader)
                    if (themeColor == null) {
                        throw Util.unexpectedNull("themeColor", "bg_color", reader)
                    }
                }
                7 -> goldValue = nullableIntAdapter.fromJson(reader)
                8 -> pointsValue = nullableIntAdapter.fromJson(reader)
                9 -> exp = nullableIntAdapter.fromJson(reader)
                10 -> {
                    theme = themeAdapter.fromJson(reader)
                    if (theme == null) {
                        throw Util.unexpectedNull("theme", "theme", reader)
                    }
                }
                11 -> {
                    isLocked = booleanAdapter.fromJson(reader)
                    if (isLocked == null) {
                        throw Util.unexpectedNull("isLocked", "is_locked", reader)
                    }
                }
                12 -> {
                    unlockRequirements = listOfUnlockRequirementAdapter.fromJson(reader)
                    if (unlockRequirements == null) {
                        throw Util.unexpectedNull(
                            "unlockRequirements",
                            "unlock_requirement",
                            reader
                        )
                    }
                }
            }
        }
        // Required fields are checked only after the object closes, because keys may arrive in any
        // order.
        reader.endObject()
        // Only the first missing required field in this order is reported. For example, an object
        // that contains only slug and name fails on type.
        if (slug == null) {
            throw Util.missingProperty("slug", "slug", reader)
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        } else if (image == null) {
            throw Util.missingProperty("image", "image_url", reader)
        } else if (themeColor == null) {
            throw Util.missingProperty("themeColor", "bg_color", reader)
        } else if (theme == null) {
            throw Util.missingProperty("theme", "theme", reader)
        } else if (isLocked == null) {
            throw Util.missingProperty("isLocked", "is_locked", reader)
        } else if (unlockRequirements != null) {
            // All eight required locals are known non-null here, so smart casts let them pass to
            // the non-null constructor parameters.
            return VirtualGiftResponse(
                slug,
                name,
                type,
                image,
                smallAnimation,
                largeAnimation,
                themeColor,
                goldValue,
                pointsValue,
                exp,
                theme,
                isLocked,
                unlockRequirements
            )
        } else {
            throw Util.missingProperty("unlockRequirements", "unlock_requirement", reader)
        }
    }

    /**
     * Every key is written on each call, even when an optional property is null. Whether a null
     * value actually appears depends on the writer's own null handling.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: VirtualGiftResponse?) {
        // A null value cannot be written as an object here, so callers that need nulls must wrap
        // the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.image)
        writer.name("animation_small")
        nullableStringAdapter.toJson(writer, value_.smallAnimation)
        writer.name("animation_large")
        nullableStringAdapter.toJson(writer, value_.largeAnimation)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.themeColor)
        writer.name("gold")
        nullableIntAdapter.toJson(writer, value_.goldValue)
        writer.name("point")
        nullableIntAdapter.toJson(writer, value_.pointsValue)
        writer.name("exp")
        nullableIntAdapter.toJson(writer, value_.exp)
        writer.name("theme")
        themeAdapter.toJson(writer, value_.theme)
        writer.name("is_locked")
        booleanAdapter.toJson(writer, value_.isLocked)
        writer.name("unlock_requirement")
        listOfUnlockRequirementAdapter.toJson(writer, value_.unlockRequirements)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 41 is the exact output length: 21 characters for "GeneratedJsonAdapter(",
        // 19 for "VirtualGiftResponse" and 1 for the closing parenthesis.
        val stringBuilder = StringBuilder(41)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("VirtualGiftResponse")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
