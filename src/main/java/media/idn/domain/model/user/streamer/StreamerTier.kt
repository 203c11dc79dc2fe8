package media.idn.domain.model.user.streamer

/**
 * One level of the streamer tier with its badge.
 */
data class StreamerTier(
    val level: Int,
    val name: String,
    val icon: String,
    val color: Color,
) {
    data class Color(
        val badgeColor: String,
        val badgeStrokeColor: String,
    )
}
