/*
 * Converts a gold package between JSON and GoldPackageResponse with Moshi, using the keys name,
 * image_url and items. Reading fills one nullable local per key and builds the response only after
 * the object closes, so all three keys must be present and non-null; items holds a single object
 * that a nested Pricing adapter handles.
 */
package media.idn.data.remote.model.gold

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoldPackageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GoldPackageResponse>() {
    /**
     * The index of each key here is what selectName returns and what the when branches in fromJson
     * match, so reordering keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "image_url",
        "items",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val pricingAdapter: JsonAdapter<GoldPackageResponse.Pricing> =
        moshi.adapter(GoldPackageResponse.Pricing::class.java, emptySet(), "items")

    override fun toString(): String {
        // 41 is the exact length of the result: 21 for the prefix, 19 for the type name and 1 for
        // the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("GoldPackageResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GoldPackageResponse {
        var name: String? = null
        var imageUrl: String? = null
        var pricing: GoldPackageResponse.Pricing? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null throws here at once, while an absent key throws only at
                // construction; a repeated key overwrites the earlier value.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                2 -> pricing = pricingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoldPackageResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
            items = pricing ?: throw Util.missingProperty("items", "items", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoldPackageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("items")
        pricingAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
