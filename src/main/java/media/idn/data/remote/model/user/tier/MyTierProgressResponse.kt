package media.idn.data.remote.model.user.tier

import com.squareup.moshi.Json

/** The signed-in user's progress in the user tier and, for streamers, the streamer tier. */
data class MyTierProgressResponse(
    val user: Tier,
    val streamer: Tier? = null,
) {
    data class Tier(
        val current: Current,
        val next: Next? = null,
    )

    data class Current(
        val level: Int,
        @Json(name = "current_exp") val currentExp: Int,
        @Json(name = "last_target_gain") val lastTargetGain: Int,
        @Json(name = "target_gain") val targetGain: Int,
    )

    data class Next(val level: Int)
}
