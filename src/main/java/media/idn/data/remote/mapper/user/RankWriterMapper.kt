/*
 * Converts a rank response into a Rank, mapping the user's own entry and every listed entry
 * through the same item helper.
 */
package media.idn.data.remote.mapper.user

import media.idn.data.remote.model.user.RankResponse
import media.idn.domain.model.user.Rank

class RankWriterMapper : (RankResponse) -> Rank {
    override fun invoke(response: RankResponse): Rank = Rank(
        startDate = response.startDate,
        endDate = response.endDate,
        myRank = item(response.myRank),
        ranks = response.ranks.map(::item),
    )

    /**
     * A missing avatar URL becomes an empty string.
     */
    private fun item(item: RankResponse.Item) =
        Rank.Item(item.name, item.avatarUrl.orEmpty(), item.totalViews, item.rank, item.rankStatus)
}
