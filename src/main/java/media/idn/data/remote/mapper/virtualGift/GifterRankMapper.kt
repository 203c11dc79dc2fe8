/*
 * Builds a domain gifter rank from one ranked gifter response, grouping the flat user fields into
 * a nested User and mapping tiers only when present.
 */
package media.idn.data.remote.mapper.virtualGift

import media.idn.data.remote.mapper.user.TiersMapper
import media.idn.data.remote.model.virtualGift.GifterRankResponse
import media.idn.domain.model.virtualGift.GifterRank

object GifterRankMapper {

    /**
     * A missing action or hint stays null; of the hint only its message is kept.
     */
    fun map(response: GifterRankResponse): GifterRank = GifterRank(
        rank = response.rank,
        user = GifterRank.User(
            uuid = response.uuid,
            name = response.name,
            username = response.username,
            avatar = response.avatar,
            tiers = response.tiers?.let(TiersMapper::toDomain)
        ),
        totalGold = response.totalGold,
        totalPoints = response.totalPoints,
        action = response.action?.let { GifterRank.Action(it.type, it.message) },
        hint = response.hint?.message
    )
}
