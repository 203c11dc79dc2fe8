/*
 * Converts between JSON objects and SubscriptionResponse using Moshi's streaming reader and
 * writer. Each JSON key is matched against a fixed option list, and the matched index picks the
 * delegate adapter that reads the value into a local variable. Once the object closes, those
 * locals become constructor arguments. Only "package" is required, so a missing or null package
 * stops the read, while the other nine keys may be absent or null. Writing emits the same ten keys
 * in option order through the same delegates.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionResponse>() {
  /**
   * Positions in this list are the indices handled by the when in fromJson, so reordering or
   * inserting a name here must be mirrored there; for example "is_subscribed" sits at index 4 and
   * is read by the Boolean adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("package", "parent_sku", "start_date", "end_date",
      "is_subscribed", "claim_expired_at", "claimed_at", "order_id", "status", "portal")

  private val subscriptionPackageResponseAdapter:
      JsonAdapter<SubscriptionPackageResponse> = moshi.adapter(SubscriptionPackageResponse::class.java,
      emptySet(), "subscriptionPackage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "parentSku")

  /**
   * javaObjectType asks for the boxed Long, whose adapter returns null for a JSON null; the
   * adapter for the primitive type would fail on it.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "startDate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSubscribed")

  private val nullableStatusResponseAdapter: JsonAdapter<SubscriptionResponse.StatusResponse?> =
      moshi.adapter(SubscriptionResponse.StatusResponse::class.java, emptySet(), "status")

  private val nullablePortalResponseAdapter: JsonAdapter<SubscriptionResponse.PortalResponse?> =
      moshi.adapter(SubscriptionResponse.PortalResponse::class.java, emptySet(), "portal")

  /**
   * The 42 given to buildString is the exact length of the text: 21 characters of prefix, 20 of
   * type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SubscriptionResponse").append(')') }

  override fun fromJson(reader: JsonReader): SubscriptionResponse {
    reader.beginObject()
    var subscriptionPackage: SubscriptionPackageResponse? = null
    var parentSku: String? = null
    var startDate: Long? = null
    var endDate: Long? = null
    var isSubscribed: Boolean? = null
    var claimExpiredAt: Long? = null
    var claimedAt: Long? = null
    var orderId: String? = null
    var status: SubscriptionResponse.StatusResponse? = null
    var portal: SubscriptionResponse.PortalResponse? = null
    // A key seen twice overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for package fails here, while an absent package is caught only
          // after the loop.
          subscriptionPackage =
              subscriptionPackageResponseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subscriptionPackage", "package",
                  reader)
        }

        1 -> parentSku = nullableStringAdapter.fromJson(reader)
        2 -> startDate = nullableLongAdapter.fromJson(reader)
        3 -> endDate = nullableLongAdapter.fromJson(reader)
        4 -> isSubscribed = nullableBooleanAdapter.fromJson(reader)
        5 -> claimExpiredAt = nullableLongAdapter.fromJson(reader)
        6 -> claimedAt = nullableLongAdapter.fromJson(reader)
        7 -> orderId = nullableStringAdapter.fromJson(reader)
        8 -> status = nullableStatusResponseAdapter.fromJson(reader)
        9 -> portal = nullablePortalResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields pass straight through, so for {"package": {...}, "status": null, "extra": 1}
    // status ends null, extra is skipped, and the eight other optional fields stay null.
    return SubscriptionResponse(
        subscriptionPackage = subscriptionPackage ?:
         throw Util.missingProperty("subscriptionPackage", "package", reader),
        parentSku = parentSku,
        startDate = startDate,
        endDate = endDate,
        isSubscribed = isSubscribed,
        claimExpiredAt = claimExpiredAt,
        claimedAt = claimedAt,
        orderId = orderId,
        status = status,
        portal = portal
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("package")
    subscriptionPackageResponseAdapter.toJson(writer, value_.subscriptionPackage)
    writer.name("parent_sku")
    // Nullable delegates write a JSON null for absent values, and Moshi's writer drops such
    // name/value pairs unless serializeNulls is enabled.
    nullableStringAdapter.toJson(writer, value_.parentSku)
    writer.name("start_date")
    nullableLongAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    nullableLongAdapter.toJson(writer, value_.endDate)
    writer.name("is_subscribed")
    nullableBooleanAdapter.toJson(writer, value_.isSubscribed)
    writer.name("claim_expired_at")
    nullableLongAdapter.toJson(writer, value_.claimExpiredAt)
    writer.name("claimed_at")
    nullableLongAdapter.toJson(writer, value_.claimedAt)
    writer.name("order_id")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("status")
    nullableStatusResponseAdapter.toJson(writer, value_.status)
    writer.name("portal")
    nullablePortalResponseAdapter.toJson(writer, value_.portal)
    writer.endObject()
  }
}
