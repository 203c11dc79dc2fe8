/*
 * Reads and writes PaymentVerificationAppSyncResponse with Moshi's streaming reader and writer.
 * Reading walks the object once, matching only "onPaymentEvent" and handing its value to an event
 * adapter fetched from Moshi at construction. Writing emits that single key, so the Moshi passed
 * in must be able to supply an adapter for TransactionProcessEvent.
 */
package media.idn.data.remote.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentVerificationAppSyncResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentVerificationAppSyncResponse>() {
    /**
     * Pre-encodes the one known key, so selectName returns 0 for it and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onPaymentEvent")

    private val nullableTransactionProcessEventAdapter: JsonAdapter<PaymentVerificationAppSyncResponse.TransactionProcessEvent?> =
        moshi.adapter(
            PaymentVerificationAppSyncResponse.TransactionProcessEvent::class.java,
            emptySet(),
            "response",
        )

    override fun toString(): String =
        buildString(56) {
            append(
                "GeneratedJsonAdapter(",
            ).append("PaymentVerificationAppSyncResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PaymentVerificationAppSyncResponse {
        // Stays null if the key never appears; if the key repeats, the last value wins.
        var response: PaymentVerificationAppSyncResponse.TransactionProcessEvent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> response = nullableTransactionProcessEventAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentVerificationAppSyncResponse(
            response = response,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PaymentVerificationAppSyncResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is written even when response is null, which leaves how that null is written to
        // the event adapter.
        writer.beginObject()
        writer.name("onPaymentEvent")
        nullableTransactionProcessEventAdapter.toJson(
            writer,
            value_.response,
        )
        writer.endObject()
    }
}
