/*
 * Converts SubscriptionPackageResponse.PromotionResponse to and from a JSON object whose key
 * timer_millis feeds the duration property; label and timer_millis are both required.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "UnusedEquals", "unused")
class SubscriptionPackageResponse_PromotionResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<SubscriptionPackageResponse.PromotionResponse>() {
	private val options: JsonReader.Options

	private val stringAdapter: JsonAdapter<String>

	/**
	 * Looked up for the primitive long type and used for the timer_millis value in both
	 * directions.
	 */
	private val longAdapter: JsonAdapter<Long>

	init {
		options = JsonReader.Options.of(
			"label",
			"timer_millis"
		)

		stringAdapter = moshi.adapter(
			String::class.java, emptySet(),
			"label"
		)

		longAdapter = moshi.adapter(
			Long::class.javaPrimitiveType!!, emptySet(),
			"duration"
		)
	}

	override fun toString(): String = buildString(67) { append("GeneratedJsonAdapter(").append("SubscriptionPackageResponse.PromotionResponse").append(')') }

	/**
	 * Unknown keys are skipped and a repeated key keeps its last value. Error messages name both
	 * the property and its JSON key, so a missing timer_millis reports duration together with
	 * timer_millis, from missingProperty after endObject, and a JSON null reports the same pair
	 * from unexpectedNull during the loop.
	 */
	override fun fromJson(reader: JsonReader): SubscriptionPackageResponse.PromotionResponse {
		reader.beginObject()

		var label: String? = null

		var duration: Long? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> reader.let { readerKill ->
					// Unknown name, skip it.
					readerKill.skipName()
					readerKill.skipValue()
				}

				0 -> {
					label = stringAdapter.fromJson(reader) ?: run {
						throw Util.unexpectedNull("label", "label", reader)
					}
				}

				1 -> {
					duration = longAdapter.fromJson(reader) ?: run {
						throw Util.unexpectedNull("duration", "timer_millis", reader)
					}
				}
			}
		}
		reader.endObject()
		return SubscriptionPackageResponse.PromotionResponse(
			label = label ?: throw Util.missingProperty("label", "label", reader),
			duration = duration ?: throw Util.missingProperty(
				"duration",
				"timer_millis",
				reader
			)
		)
	}

	/**
	 * Writes label then timer_millis, the same key names fromJson accepts, so its output reads
	 * back through this adapter; a null value throws instead of being written.
	 */
	override fun toJson(writer: JsonWriter, value_: SubscriptionPackageResponse.PromotionResponse?) {
		if (value_ == null) {
			throw NullPointerException(
				"value_ was null! Wrap in " +
					".nullSafe() to write nullable values."
			)
		}
		writer.beginObject()
		writer.name("label")
		stringAdapter.toJson(writer, value_.label)

		writer.name("timer_millis")
		longAdapter.toJson(writer, value_.duration)
		writer.endObject()
	}
}
