/*
 * Converts SubscriptionPackageResponse to and from a JSON object through Moshi, handing each field
 * to a nested adapter fetched once in init, including the period and promotion adapters for the
 * nested objects. fromJson matches keys against options by position and collects values into
 * nullable locals. It then checks the required ones and builds the object either directly or
 * through a reflective constructor that lets Kotlin fill default arguments. That constructor is
 * looked up lazily and cached in constructorRef across calls, and toJson writes the keys in the
 * same order as options.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "UnusedEquals", "unused")
class SubscriptionPackageResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<SubscriptionPackageResponse>() {
	private val options: JsonReader.Options

	/**
	 * Used for the required strings; a JSON null read through it is rejected in fromJson with
	 * unexpectedNull instead of being stored.
	 */
	private val stringAdapter: JsonAdapter<String>
	private val nullableStringAdapter: JsonAdapter<String?>
	private val periodResponseAdapter: JsonAdapter<SubscriptionPackageResponse.PeriodResponse>
	private val nullablePromotionResponseAdapter: JsonAdapter<SubscriptionPackageResponse.PromotionResponse?>

	/**
	 * Boxed Integer type (javaObjectType), so amount, baseAmount and discount can hold null.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?>
	private val nullableBooleanAdapter: JsonAdapter<Boolean?>

	/**
	 * Volatile so a constructor cached by one thread is visible to others; two threads missing the
	 * cache at once each look it up and store an equal result.
	 */
	@Volatile
	private var constructorRef: Constructor<SubscriptionPackageResponse>? = null

	init {
		// Positions in this list are the indices selectName returns in fromJson, so reordering it
		// means renumbering the when branches; for example "price" is index 8 and feeds amount,
		// and "label_disc" is index 11 and feeds discount.
		options = JsonReader.Options.of(
			"name",
			"slug",
			"label",
			"description",
			"sku",

			"period",
			"promotion",
			"product_id",

			// Price
			"price",

			"base_price",
			"currency_code",

			"label_disc",
			"is_subscribed"
		)

		stringAdapter = moshi.adapter(
			String::class.java,
			emptySet(),
			"name"
		)

		nullableStringAdapter = moshi.adapter(
			String::class.java,
			emptySet(),
			"label"
		)

		periodResponseAdapter = moshi.adapter(
			SubscriptionPackageResponse.PeriodResponse::class.java, emptySet(), "period"
		)

		nullablePromotionResponseAdapter = moshi.adapter(
			SubscriptionPackageResponse.PromotionResponse::class.java,
			emptySet(),
			"promotion"
		)

		nullableIntAdapter = moshi.adapter(
			Int::class.javaObjectType,
			emptySet(),
			"amount",
		)

		nullableBooleanAdapter = moshi.adapter(
			Boolean::class.javaObjectType,
			emptySet(),
			"isSubscribed",
		)
	}

	override fun toString(): String =
		buildString(49) { append("GeneratedJsonAdapter(").append("SubscriptionPackageResponse").append(')') }

	/**
	 * Keys may arrive in any order, a repeated key overwrites the earlier value and unknown keys
	 * are skipped. For the required name, slug, description, sku and period, an explicit JSON null
	 * throws unexpectedNull at once, while an absent key throws missingProperty only after
	 * endObject.
	 */
	override fun fromJson(reader: JsonReader): SubscriptionPackageResponse {
		var name: String? = null

		var slug: String? = null

		var label: String? = null

		var description: String? = null

		var sku: String? = null

		var period: SubscriptionPackageResponse.PeriodResponse? = null

		var promotion: SubscriptionPackageResponse.PromotionResponse? = null

		var productId: String? = null

		var amount: Int? = null

		var baseAmount: Int? = null

		var currencyCode: String? = null

		var discount: Int? = null

		var isSubscribed: Boolean? = null

		// One bit per constructor parameter, where a set bit makes the constructor use the
		// declared default; -1 sets every bit. -4097 is -1 with bit 12 (value 4096) cleared, and
		// bit 12 is isSubscribed, the thirteenth parameter.
		var mask = -1

		reader.beginObject()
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
					label = nullableStringAdapter.fromJson(reader)
				}

				3 -> {
					description = stringAdapter.fromJson(reader) ?: run {
						throw Util.unexpectedNull("description", "description", reader)
					}
				}

				4 -> {
					sku = stringAdapter.fromJson(reader) ?: run {
						throw Util.unexpectedNull("sku", "sku", reader)
					}
				}

				5 -> {
					period = periodResponseAdapter.fromJson(reader) ?: run {
						throw Util.unexpectedNull("period", "period", reader)
					}
				}

				6 -> {
					promotion = nullablePromotionResponseAdapter.fromJson(reader)
				}

				7 -> {
					productId = nullableStringAdapter.fromJson(reader)
				}

				8 -> {
					amount = nullableIntAdapter.fromJson(reader)
				}

				9 -> {
					baseAmount = nullableIntAdapter.fromJson(reader)
				}

				10 -> {
					currencyCode = nullableStringAdapter.fromJson(reader)
				}

				11 -> {
					discount = nullableIntAdapter.fromJson(reader)
				}

				// Any is_subscribed key, even one holding JSON null, clears the bit, so a null
				// read here is passed as null rather than replaced by the default.
				12 -> {
					isSubscribed = nullableBooleanAdapter.fromJson(reader)

					// Clears the default-argument bit of isSubscribed
					mask = -4097
				}
			}
		}
		reader.endObject()

		// Every defaulted parameter was read, so the primary constructor is enough
		if (mask == -4097) {
			// With mask -4097 every argument is given explicitly, so no reflection is needed; a
			// payload containing "is_subscribed": true takes this path.
			return SubscriptionPackageResponse(
				name = name ?: throw Util.missingProperty("name", "name", reader),
				slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
				label = label,
				description = description ?: throw Util.missingProperty(
					"description",
					"description",
					reader
				),
				sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
				period = period ?: throw Util.missingProperty("period", "period", reader),
				promotion = promotion,
				productId = productId,
				amount = amount,
				baseAmount = baseAmount,
				currencyCode = currencyCode,
				discount = discount,
				isSubscribed = isSubscribed,
			)
		}

		// When created constructor not available from cache
		val localConstructor: Constructor<SubscriptionPackageResponse>? =
			constructorRef ?: createConstructor()

		// Order must match the parameter types in createConstructor: the thirteen values, then
		// mask, then null in the marker slot. With mask still -1 because is_subscribed was absent,
		// the constructor uses the declared default for isSubscribed.
		val allArgs = arrayOf(
			name ?: throw Util.missingProperty("name", "name", reader),
			slug ?: throw Util.missingProperty("slug", "slug", reader),
			label,
			description ?: throw Util.missingProperty(
				"description",
				"description",
				reader
			),
			sku ?: throw Util.missingProperty("sku", "sku", reader),
			period ?: throw Util.missingProperty("period", "period", reader),
			promotion,
			productId,
			amount,
			baseAmount,
			currencyCode,

			discount,
			isSubscribed,
			mask,
			null
		)

		// The non-null assertion holds because createConstructor either returns a constructor or
		// throws NoSuchMethodException from getDeclaredConstructor.
		return localConstructor!!.newInstance(*allArgs)
	}

	/**
	 * Each property goes under the same key fromJson reads; a null nullable field is handed to its
	 * adapter as null, which JsonWriter drops along with its key unless serializeNulls is enabled.
	 */
	override fun toJson(writer: JsonWriter, value_: SubscriptionPackageResponse?) {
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

		writer.name("label")
		nullableStringAdapter.toJson(writer, value_.label)

		writer.name("description")
		stringAdapter.toJson(writer, value_.description)

		writer.name("sku")
		stringAdapter.toJson(writer, value_.sku)

		writer.name("period")
		periodResponseAdapter.toJson(writer, value_.period)

		writer.name("promotion")
		nullablePromotionResponseAdapter.toJson(writer, value_.promotion)

		writer.name("product_id")
		nullableStringAdapter.toJson(writer, value_.productId)

		writer.name("price")
		nullableIntAdapter.toJson(writer, value_.amount)

		writer.name("base_price")
		nullableIntAdapter.toJson(writer, value_.baseAmount)

		writer.name("currency_code")
		nullableStringAdapter.toJson(writer, value_.currencyCode)

		writer.name("label_disc")
		nullableIntAdapter.toJson(writer, value_.discount)

		writer.name("is_subscribed")
		nullableBooleanAdapter.toJson(writer, value_.isSubscribed)

		writer.endObject()
	}

	/**
	 * Asks for the fifteen-parameter constructor Kotlin emits for default arguments: the thirteen
	 * property types with Int and Boolean boxed, an int mask and the marker type.
	 */
	private fun createConstructor(): Constructor<SubscriptionPackageResponse> =
		SubscriptionPackageResponse::class.java.getDeclaredConstructor(
			String::class.java,
			String::class.java,
			String::class.java,
			String::class.java,
			String::class.java,
			SubscriptionPackageResponse.PeriodResponse::class.java,
			SubscriptionPackageResponse.PromotionResponse::class.java,
			String::class.java,
			Int::class.javaObjectType,
			Int::class.javaObjectType,
			String::class.java,
			Int::class.javaObjectType,
			Boolean::class.javaObjectType,
			Int::class.javaPrimitiveType,
			Util.DEFAULT_CONSTRUCTOR_MARKER,
		).also {
			constructorRef = it
		}
}
