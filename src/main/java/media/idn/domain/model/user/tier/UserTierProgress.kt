package media.idn.domain.model.user.tier

/**
 * The tier levels another user has reached; the streamer tier only for streamers.
 */
data class UserTierProgress(
    val user: Tier,
    val streamer: Tier?,
) {
    data class Tier(
        val level: Int,
    )
}
