/*
 * Reads and writes SubscriptionPackageListResponse as a JSON object with keys "packages" and
 * "is_subscribed", handing each value to a Moshi adapter built once at construction. Reading
 * matches names against a preset options table, skips unknown keys and leaves missing ones null;
 * writing emits both keys in a fixed order.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SubscriptionPackageListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionPackageListResponse>() {
    /**
     * Index order must match the when branches in fromJson: 0 is packages, 1 is is_subscribed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("packages", "is_subscribed")

    /**
     * The parameterized type lets Moshi pick a list adapter; the last argument names the property
     * for error messages.
     */
    private val nullableListOfSubscriptionPackageResponseAdapter:
        JsonAdapter<List<SubscriptionPackageResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SubscriptionPackageResponse::class.java
            ),
            emptySet(),
            "subscriptionPackages"
        )

    /**
     * javaObjectType selects boxed Boolean, so a JSON null reads as null rather than failing as a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSubscribed")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter");
        append('(');
        append("SubscriptionPackageListResponse");
        append(')');
    }

    override fun fromJson(reader: JsonReader): SubscriptionPackageListResponse {
        var subscriptionPackages: List<SubscriptionPackageResponse>? = null
        var isSubscribed: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for any key not listed.
            when (reader.selectName(options)) {
                0 -> subscriptionPackages =
                    nullableListOfSubscriptionPackageResponseAdapter.fromJson(reader)

                1 -> isSubscribed = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value too keeps the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value, so its last occurrence wins.
        return SubscriptionPackageListResponse(
            subscriptionPackages = subscriptionPackages,
            isSubscribed = isSubscribed
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionPackageListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packages")
        nullableListOfSubscriptionPackageResponseAdapter.toJson(
            writer,
            value_.subscriptionPackages
        )

        writer.name("is_subscribed")
        nullableBooleanAdapter.toJson(writer, value_.isSubscribed)
        writer.endObject()
    }
}
