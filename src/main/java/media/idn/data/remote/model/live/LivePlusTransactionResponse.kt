package media.idn.data.remote.model.live

import com.squareup.moshi.JsonClass

/** A Plus ticket order: its id, status ("pending", "success") and time (seconds). */
@JsonClass(generateAdapter = true)
data class LivePlusTransactionResponse(
    val id: String,
    val status: String?,
    val date: Long? = null,
)
