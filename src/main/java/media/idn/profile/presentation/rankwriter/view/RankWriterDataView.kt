/*
 * Holds ranking screen data: an optional period, the viewer's own entry and the writer list, each
 * entry carrying views, rank and status.
 */
package media.idn.profile.presentation.rankwriter.view

import media.idn.core.base.IDataView

internal data class RankWriterDataView(
    val startDate: Long?,
    val endDate: Long?,
    val myRank: ItemRankWriterDataView,
    val rankWriters: List<ItemRankWriterDataView>
) : IDataView {
    data class ItemRankWriterDataView(
        val name: String, val avatarUrl: String,
        val totalViews: Int, val rank: Int,
        val rankStatus: Int
    ) : IDataView
}
