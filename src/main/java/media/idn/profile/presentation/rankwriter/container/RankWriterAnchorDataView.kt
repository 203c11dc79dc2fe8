package media.idn.profile.presentation.rankwriter.container

import media.idn.core.base.IDataView

/** One period chip over the leaderboard; [type] is a RankType's type. */
data class RankWriterAnchorDataView(
    val type: String,
    val title: String,
    var isSelected: Boolean,
) : IDataView
