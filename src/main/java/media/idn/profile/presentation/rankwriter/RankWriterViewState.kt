package media.idn.profile.presentation.rankwriter

import media.idn.core.base.IViewState
import media.idn.profile.presentation.rankwriter.view.RankWriterDataView

/** One period of the writer leaderboard; data is null until it has loaded. */
internal data class RankWriterViewState(
    val status: RankWriterStateStatus,
    val data: RankWriterDataView? = null,
) : IViewState
