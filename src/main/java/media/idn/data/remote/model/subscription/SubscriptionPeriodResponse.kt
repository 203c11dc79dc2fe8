/*
 * Holds a subscription period from JSON: its name, slug and day count.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionPeriodResponse(
    val name: String,
    val slug: String,
    val days: Int,
)
