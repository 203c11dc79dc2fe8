package media.idn.data.remote.model.live

import com.squareup.moshi.JsonClass

/** A Plus room the signed-in user has an order for, in the order the home lists them. */
@JsonClass(generateAdapter = true)
data class LivePlusSortingGuideResponse(
    val slug: String,
    val transaction: LivePlusTransactionResponse?,
)
