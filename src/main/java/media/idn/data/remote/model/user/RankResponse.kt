package media.idn.data.remote.model.user

import com.squareup.moshi.Json

/** The writer ranking of a period and the caller's own place in it. */
data class RankResponse(
    @Json(name = "start_date") val startDate: Long? = null,
    @Json(name = "end_date") val endDate: Long? = null,
    @Json(name = "my_rank") val myRank: Item,
    val ranks: List<Item> = emptyList(),
) {
    data class Item(
        val name: String,
        @Json(name = "avatar_url") val avatarUrl: String? = null,
        @Json(name = "total_views") val totalViews: Int,
        val rank: Int,
        @Json(name = "rank_status") val rankStatus: Int = 0,
    )
}
