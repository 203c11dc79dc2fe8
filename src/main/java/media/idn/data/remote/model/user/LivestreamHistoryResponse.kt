package media.idn.data.remote.model.user

import com.squareup.moshi.Json

/** A past live stream of the signed-in creator. */
data class LivestreamHistoryResponse(
    val slug: String,
    val title: String,
    @Json(name = "live_at") val liveAt: Long,
    val category: Category,
) {
    data class Category(val name: String, val slug: String)
}
