/*
 * Converts NorbeRiaSubscriptionResponse to and from JSON, passing each platform list to one list
 * adapter obtained from the Moshi instance at construction. Reading walks the object's keys once
 * and matches them against a fixed name table. It fills local variables and builds the response
 * only after both lists are present and non-null. Writing always emits the two keys in a fixed
 * order.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import media.idn.data.remote.model.norbeRia.NorbeRiaSubscriptionResponse.SubscriptionPackageResponse

class NorbeRiaSubscriptionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NorbeRiaSubscriptionResponse>() {
    /**
     * Index order matters: selectName returns 0 for "android" and 1 for "ios", and the when
     * branches in fromJson rely on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android", "ios")

    /**
     * One adapter serves both lists, and it decodes each element with Moshi's adapter for
     * SubscriptionPackageResponse.
     */
    private val listOfSubscriptionPackageResponseAdapter:
            JsonAdapter<List<SubscriptionPackageResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionPackageResponse::class.java),
            emptySet(), "android")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("NorbeRiaSubscriptionResponse").append(')') }

    override fun fromJson(reader: JsonReader): NorbeRiaSubscriptionResponse {
        var android: List<SubscriptionPackageResponse>? = null
        var ios: List<SubscriptionPackageResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. Any key not in options yields -1 and is
            // skipped along with its value, so extra fields in the payload are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    android = listOfSubscriptionPackageResponseAdapter.fromJson(reader)
                    // An explicit JSON null for a list is rejected here. A key that is absent
                    // altogether is caught after the loop.
                    if (android == null) {
                        throw Util.unexpectedNull("android", "android", reader)
                    }
                }

                1 -> {
                    ios = listOfSubscriptionPackageResponseAdapter.fromJson(reader)
                    if (ios == null) {
                        throw Util.unexpectedNull("ios", "ios", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (android == null) {
            throw Util.missingProperty("android", "android", reader)
        }
        if (ios == null) {
            throw Util.missingProperty("ios", "ios", reader)
        }
        return NorbeRiaSubscriptionResponse(
            android,
            ios)
    }

    override fun toJson(writer: JsonWriter, value_: NorbeRiaSubscriptionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        listOfSubscriptionPackageResponseAdapter.toJson(writer, value_.android)
        writer.name("ios")
        listOfSubscriptionPackageResponseAdapter.toJson(writer, value_.ios)
        writer.endObject()
    }
}
