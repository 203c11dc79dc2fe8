/*
 * Converts between a two-field JSON object and VirtualGiftResponse.Theme, reading slug and name as
 * required strings with a single delegate string adapter. Unknown keys are skipped, and both
 * fields are checked after the object closes.
 */
package media.idn.data.remote.model.virtualGift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress("DEPRECATION")
class VirtualGiftResponse_ThemeJsonAdapter @Throws(IllegalArgumentException::class) constructor(moshi: Moshi) :
    JsonAdapter<VirtualGiftResponse.Theme>() {

    /**
     * selectName returns 0 for slug and 1 for name, which the when branches below rely on.
     */
    private val readerOptions: JsonReader.Options = JsonReader.Options.of("slug", "name")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slug")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VirtualGiftResponse.Theme {
        reader.beginObject()
        var slug: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // A return of -1 skips an unknown key and its value. A repeated key overwrites the
            // earlier one.
            when (reader.selectName(readerOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    slug = stringAdapter.fromJson(reader)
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
            }
        }
        reader.endObject()
        // Missing slug is reported before missing name, so an empty object {} fails on slug.
        if (slug == null) {
            throw Util.missingProperty("slug", "slug", reader)
        } else if (name != null) {
            return VirtualGiftResponse.Theme(slug, name)
        } else {
            throw Util.missingProperty("name", "name", reader)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: VirtualGiftResponse.Theme?) {
        // Writing a null theme throws instead of emitting JSON null, unless the adapter is wrapped
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 47 is 21 for the prefix, plus 25 for "VirtualGiftResponse.Theme", plus 1
        // for the closing parenthesis.
        val stringBuilder = StringBuilder(47)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("VirtualGiftResponse.Theme")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
