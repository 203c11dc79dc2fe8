package media.idn.domain.model.live

/**
 * What a finished live room counted: duration in seconds, audience and gift totals, and its top
 * gifters.
 */
data class LiveStatistic(
    val duration: Long,
    val totalViewers: Int,
    val totalUniqueViewers: Int,
    val totalFollowers: Int,
    val totalComments: Int,
    val totalGifts: Int,
    val giftPointsReceived: Int,
    val ticketsSold: Int?,
    val ticketPointsReceived: Int?,
    val topGifters: List<Gifter>
) {
    data class Gifter(
        val uuid: String,
        val username: String,
        val name: String,
        val avatar: String?,
        val goldGifted: Int,
        val isFollowed: Boolean
    )
}
