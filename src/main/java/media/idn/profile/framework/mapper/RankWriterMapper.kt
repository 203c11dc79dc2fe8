/*
 * Maps a domain rank result to the writer ranking page's data view. The user's own entry and every
 * listed entry are turned into the same item type.
 */
package media.idn.profile.framework.mapper

import media.idn.domain.model.user.Rank
import media.idn.profile.presentation.rankwriter.view.RankWriterDataView

internal object RankWriterMapper {

    fun toDataView(rank: Rank): RankWriterDataView = RankWriterDataView(
        startDate = rank.startDate,
        endDate = rank.endDate,
        myRank = toItem(rank.myRank),
        rankWriters = rank.ranks.map(::toItem),
    )

    /**
     * Copies field by field; map keeps the list in its original order.
     */
    private fun toItem(item: Rank.Item) = RankWriterDataView.ItemRankWriterDataView(
        name = item.name,
        avatarUrl = item.avatarUrl,
        totalViews = item.totalViews,
        rank = item.rank,
        rankStatus = item.rankStatus,
    )
}
