/*
 * Reads and writes AccountResponse.Country, a two-field object of optional strings, name and slug,
 * using one shared string adapter from Moshi. fromJson matches keys against a two-entry table,
 * skips anything else, and constructs the Country once the object closes. toJson emits name then
 * slug, the same keys it reads.
 */
package media.idn.data.remote.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see AccountResponse.Country
 */
class AccountResponse_CountryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountResponse.Country>() {

    /**
     * Index 0 is "name" and index 1 is "slug"; the when branches in fromJson depend on this order.
     */
    private val options = JsonReader.Options.of(
        "name",
        "slug",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name",
    )

    override fun fromJson(reader: JsonReader): AccountResponse.Country {
        var name: String? = null
        var slug: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key was not consumed by selectName, so its name is skipped first and
                    // then its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated "name" key overwrites the earlier value, so the last occurrence wins,
                // and JSON null stores null.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> slug = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Keys absent from the input leave the matching field null.
        return AccountResponse.Country(
            name = name,
            slug = slug,
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountResponse.Country?) {
        if (value == null) {
            // Writing a null Country through this adapter always throws; a nullSafe() wrapper
            // turns it into JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name").let { nullableStringAdapter.toJson(it, value.name) }
        writer.name("slug").let { nullableStringAdapter.toJson(it, value.slug) }
        writer.endObject()
    }

    /**
     * The capacity of 23 is the length of "AccountResponse.Country", so the label
     * "GeneratedJsonAdapter(AccountResponse.Country)" is exactly 45 characters.
     */
    override fun toString(): String = buildString(
        capacity = "GeneratedJsonAdapter(".length + 23 + ")".length,
    ) {
        append("GeneratedJsonAdapter(")
        append("AccountResponse.Country")
        append(')')
    }
}
