package media.idn.live.presentation.creatorMenu.insight

import media.idn.core.base.IDataView

/**
 * The creator's live statistics over a period, each with its change in percent against the period
 * before, and the period's top gifters.
 */
data class LiveCreatorInsightDataView(
    val duration: Long,
    val durationPercent: Int,
    val totalFollowers: Int,
    val followersPercent: Int,
    val totalUniqueAudience: Int,
    val uniqueAudiencePercent: Int,
    val gifts: Int,
    val giftsPercent: Int,
    val totalLivestream: Int,
    val livestreamPercent: Int,
    val idnPoints: Int,
    val idnPointsPercent: Int,
    val totalViewers: Int,
    val viewerPercent: Int,
    val totalChat: Int,
    val chatPercent: Int,
    val giftPoints: Int,
    val giftPointsPercent: Int,
    val ticketsSold: Int,
    val ticketsSoldPercent: Int,
    val ticketPoints: Int,
    val ticketPointsPercent: Int,
    val topGifters: List<Gifter>,
) : IDataView {

    data class Gifter(
        val uuid: String,
        val name: String,
        val avatar: String,
        val avatarFrame: String?,
        val isFollow: Boolean,
        val totalGold: Int,
        val totalPoint: Int,
        val badge: Badge?,
    )

    /** The tier badge shown by a gifter's name. */
    data class Badge(
        val name: String?,
        val icon: String?,
        val color: String?,
        val strokeColor: String?,
    )
}
