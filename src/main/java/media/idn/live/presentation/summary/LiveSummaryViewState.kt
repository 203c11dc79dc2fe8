package media.idn.live.presentation.summary

import media.idn.core.base.IViewState
import media.idn.live.presentation.summary.view.LiveSummaryDataView
import media.idn.live.presentation.summary.view.LiveSummaryTopGifterSectionDataView

/**
 * The summary of a finished live; pointBalance is the streamer's points after it, shown unless
 * isPointsHidden. The top gifter section is filled only right after the streamer ends the live.
 */
data class LiveSummaryViewState(
    val status: LiveSummaryStateStatus,
    val isPointsHidden: Boolean,
    val summary: LiveSummaryDataView? = null,
    val pointBalance: Int = 0,
    val topGifterSection: LiveSummaryTopGifterSectionDataView = LiveSummaryTopGifterSectionDataView(),
) : IViewState
