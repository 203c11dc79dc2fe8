/*
 * Reads and writes an account's referral program as JSON with Moshi. fromJson walks the object
 * once, matches each key against a fixed options table and reads values through one shared
 * nullable String adapter and one shared nullable Boolean adapter. toJson writes the five
 * snake-case keys back in the same order.
 */
package media.idn.data.remote.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see AccountResponse.ReferralProgram
 */
class AccountResponse_ReferralProgramJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountResponse.ReferralProgram>() {

    /** The index of each key is the branch below that reads it. */
    private val options = JsonReader.Options.of(
        "slug",
        "code",
        "is_eligible",
        "is_claimable",
        "is_claimed",
    )

    /**
     * Shared by slug and code; the last argument names the field for Moshi's messages.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "slug",
    )

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null reads as null; all three flags
     * share it.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isEligible",
    )

    override fun fromJson(reader: JsonReader): AccountResponse.ReferralProgram {
        // Every field starts null, so a key missing from the JSON leaves its field null.
        var slug: String? = null
        var code: String? = null
        var isEligible: Boolean? = null
        var isClaimable: Boolean? = null
        var isClaimed: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name is not consumed on -1, so both name and value must be skipped
                    // before reading can go on.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key is read again and its last value wins.
                0 -> slug = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> isEligible = nullableBooleanAdapter.fromJson(reader)
                3 -> isClaimable = nullableBooleanAdapter.fromJson(reader)
                4 -> isClaimed = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // This checks that the object closes before the model is built.
        reader.endObject()

        return AccountResponse.ReferralProgram(
            slug = slug,
            code = code,
            isEligible = isEligible,
            isClaimable = isClaimable,
            isClaimed = isClaimed,
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountResponse.ReferralProgram?) {
        // Null fields inside the value are allowed, but the value itself must not be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null; whether the null is output depends on
        // the writer's serializeNulls setting.
        writer.name("slug").let { nullableStringAdapter.toJson(it, value.slug) }
        writer.name("code").let { nullableStringAdapter.toJson(it, value.code) }
        writer.name("is_eligible").let { nullableBooleanAdapter.toJson(it, value.isEligible) }
        writer.name("is_claimable").let { nullableBooleanAdapter.toJson(it, value.isClaimable) }
        writer.name("is_claimed").let { nullableBooleanAdapter.toJson(it, value.isClaimed) }
        writer.endObject()
    }
}
