/*
 * Converts SubscriptionPackageResponse.PeriodResponse to and from a JSON object whose three keys,
 * name, slug and days, are all required.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "UnusedEquals", "unused")
class SubscriptionPackageResponse_PeriodResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<SubscriptionPackageResponse.PeriodResponse>() {
	private val options: JsonReader.Options
	private val stringAdapter: JsonAdapter<String>
	/**
	 * Looked up for the primitive int type; its result still passes a null check in fromJson
	 * before it is stored in the boxed days local.
	 */
	private val intAdapter: JsonAdapter<Int>

	init {
		options = JsonReader.Options.of(
			"name",
			"slug",
			"days"
		)

		stringAdapter = moshi.adapter(
			String::class.java, emptySet(),
			"name"
		)

		intAdapter = moshi.adapter(
			Int::class.javaPrimitiveType!!, emptySet(),
			"days"
		)
	}

	override fun toString(): String = buildString(64) { append("GeneratedJsonAdapter(").append("SubscriptionPackageResponse.PeriodResponse").append(')') }

	/**
	 * Keys may come in any order, a repeated key keeps its last value and unknown keys are
	 * skipped. An explicit JSON null throws unexpectedNull inside the loop, while a key that never
	 * appears throws missingProperty after endObject; for example {"name":"x","slug":"y"} fails on
	 * days.
	 */
	override fun fromJson(reader: JsonReader): SubscriptionPackageResponse.PeriodResponse {
		reader.beginObject()

		var name: String? = null

		var slug: String? = null

		var days: Int? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					name = stringAdapter.fromJson(reader) ?: run {
						throw Util.unexpectedNull("name", "name", reader)
					}
				}

				1 -> {
					slug = stringAdapter.fromJson(reader) ?: run {
						throw Util.unexpectedNull("slug", "slug", reader)
					}
				}

				2 -> {
					days = intAdapter.fromJson(reader) ?: run {
						throw Util.unexpectedNull("days", "days", reader)
					}
				}
			}
		}
		reader.endObject()
		return SubscriptionPackageResponse.PeriodResponse(
			name = name ?: throw Util.missingProperty("name", "name", reader),
			slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
			days = days ?: throw Util.missingProperty("days", "days", reader)
		)
	}

	/**
	 * Writes name, slug and days in the order of options, so anything written here is accepted
	 * back by fromJson; a null value is never written and throws instead.
	 */
	override fun toJson(writer: JsonWriter, value_: SubscriptionPackageResponse.PeriodResponse?) {
		if (value_ == null) {
			throw NullPointerException(
				"value_ was null! Wrap in " +
					".nullSafe() to write nullable values."
			)
		}
		writer.beginObject()
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)

		writer.name("slug")
		stringAdapter.toJson(writer, value_.slug)

		writer.name("days")
		intAdapter.toJson(writer, value_.days)
		writer.endObject()
	}
}
