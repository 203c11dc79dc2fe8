/*
 * Converts between JSON objects and AccountCache.Status values for Moshi using four keys:
 * userIdentity and nextPage are required non-null strings, while activityOtp and
 * resetPasswordToken may be null or absent. fromJson gathers values into locals and calls the
 * constructor directly once the object closes, with no bitmask or reflection, and toJson writes
 * the four keys back in a fixed order.
 */
package media.idn.data.cache.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountCache_StatusJsonAdapter(moshi: Moshi) : JsonAdapter<AccountCache.Status>() {
    /**
     * Index order matches the when branches in fromJson, 0 for userIdentity through 3 for
     * resetPasswordToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userIdentity", "nextPage",
        "activityOtp", "resetPasswordToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userIdentity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "activityOtp")

    /**
     * 41 is the exact length of GeneratedJsonAdapter(AccountCache.Status).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AccountCache.Status").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountCache.Status {
        var userIdentity: String? = null
        var nextPage: String? = null
        var activityOtp: String? = null
        var resetPasswordToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail the
                    // decode.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails at once with unexpectedNull; a repeated key keeps the
                // last value read.
                0 -> userIdentity = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userIdentity", "userIdentity", reader)
                1 -> nextPage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nextPage", "nextPage", reader)
                // Absent and null both leave the local null, and the constructor receives that
                // null, so no default applies.
                2 -> activityOtp = nullableStringAdapter.fromJson(reader)
                3 -> resetPasswordToken = nullableStringAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // Required keys missing from the object are reported here, after endObject, with
        // userIdentity checked before nextPage.
        return AccountCache.Status(
            userIdentity ?: throw Util.missingProperty("userIdentity", "userIdentity", reader),
                nextPage ?: throw Util.missingProperty("nextPage", "nextPage", reader), activityOtp,
                resetPasswordToken)
    }

    override fun toJson(writer: JsonWriter, value_: AccountCache.Status?) {
        // A null Status is refused; writing a nullable value needs the nullSafe wrapper the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userIdentity")
        stringAdapter.toJson(writer, value_.userIdentity)
        writer.name("nextPage")
        stringAdapter.toJson(writer, value_.nextPage)
        writer.name("activityOtp")
        nullableStringAdapter.toJson(writer, value_.activityOtp)
        writer.name("resetPasswordToken")
        nullableStringAdapter.toJson(writer, value_.resetPasswordToken)
        writer.endObject()
    }
}
