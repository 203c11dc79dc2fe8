/*
 * Turns one gifter's rank into a leaderboard row: the ranked user's identity and total gold, plus
 * the user's and the streamer's tier icons. Each icon is null when its tier is null.
 */
package media.idn.live.framework.mapper.topGifter

import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.virtualGift.GifterRank
import media.idn.live.presentation.topGifter.TopGifterDataView

object TopGifterMapper {

    fun toDataView(
        gifterRank: GifterRank,
        userTier: UserTier?,
        streamerTier: StreamerTier?,
    ): TopGifterDataView.Gifter = TopGifterDataView.Gifter(
        rank = gifterRank.rank,
        uuid = gifterRank.user.uuid,
        username = gifterRank.user.username,
        name = gifterRank.user.name,
        avatar = gifterRank.user.avatar,
        goldGifted = gifterRank.totalGold,
        userTierIcon = userTier?.icon,
        streamerTierIcon = streamerTier?.icon,
    )
}
