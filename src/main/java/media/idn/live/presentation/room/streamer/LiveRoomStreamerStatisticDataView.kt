package media.idn.live.presentation.room.streamer

import media.idn.core.base.IDataView

/** The room's running statistic: gift points received and gifts counted. */
data class LiveRoomStreamerStatisticDataView(
    val points: Int,
    val count: Int,
) : IDataView
