package media.idn.live.presentation.creatorMenu.history

import media.idn.core.base.IDataView

/** One past live of the creator: its room, title, when it started (epoch seconds) and its category. */
data class LiveCreatorHistoryDataView(
    val slug: String,
    val title: String,
    val liveAt: Long,
    val category: String,
) : IDataView
