package media.idn.domain.model.virtualGift

import media.idn.domain.model.user.tier.Tiers

/**
 * One gifter's place in a room's (or streamer's) gifter ranking.
 */
data class GifterRank(
    val rank: Int?,
    val user: User,
    val totalGold: Int,
    val totalPoints: Int,
    val action: Action?,
    val hint: String?,
) {
    data class User(
        val uuid: String,
        val name: String,
        val username: String,
        val avatar: String,
        val tiers: Tiers?,
    )

    /**
     * What the user can do to climb the ranking; type "virtual-gift" opens the gift sheet.
     */
    data class Action(
        val type: String,
        val message: String,
    )
}
