package media.idn.data.remote.model.user.tier

/**
 * A user's tier levels as viewer ("user") and as streamer; either may be absent.
 */
data class TiersResponse(
    val user: TierResponse? = null,
    val streamer: TierResponse? = null
) {
    data class TierResponse(
        val level: Int
    )
}
