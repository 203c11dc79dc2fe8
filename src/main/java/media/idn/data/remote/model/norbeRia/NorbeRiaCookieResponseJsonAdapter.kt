/*
 * Converts NorbeRiaCookieResponse to and from a JSON object with Moshi. The constructor builds the
 * string and long adapters once. fromJson walks the object's keys, matches each one against
 * options by index, and hands the value to the matching adapter. toJson writes both keys back in a
 * fixed order, breadcrumb then orange.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Maps NorbeRiaCookieResponse to the JSON keys "breadcrumb" (encryptedCookie) and "orange"
 * (expiredIn). Both keys are required when reading.
 */
class NorbeRiaCookieResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NorbeRiaCookieResponse>() {
    /**
     * The position of each name here is the index selectName returns, so 0 is breadcrumb and 1 is
     * orange; reordering these strings means changing the when branches in fromJson too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("breadcrumb", "orange")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "encryptedCookie"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "expiredIn"
    )

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(NorbeRiaCookieResponse)") }

    override fun fromJson(reader: JsonReader): NorbeRiaCookieResponse {
        var encryptedCookie: String? = null
        var expiredIn: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that matches no option, such as "extra", has its name and its whole
                    // value skipped, nested objects included, and reading goes on.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails at once, while a repeated key simply overwrites
                    // the value read before it.
                    encryptedCookie = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "encryptedCookie", "breadcrumb", reader
                    )
                }

                1 -> {
                    expiredIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiredIn", "orange", reader
                    )
                }
            }
        }
        reader.endObject()

        // Absence is only checked after the object ends, so {"orange":3600} fails here for
        // encryptedCookie, while {"breadcrumb":"a","orange":3600} yields a result.
        var result = NorbeRiaCookieResponse(
            encryptedCookie = encryptedCookie ?: throw Util.missingProperty("encryptedCookie", "breadcrumb", reader),
            expiredIn = expiredIn ?: throw Util.missingProperty("expiredIn", "orange", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: NorbeRiaCookieResponse?) {
        // A null value is rejected instead of written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("breadcrumb")
        stringAdapter.toJson(writer, value_.encryptedCookie)
        writer.name("orange")
        longAdapter.toJson(writer, value_.expiredIn)
        writer.endObject()
    }
}
