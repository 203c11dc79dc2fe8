/*
 * Turns a Plus preview room into the room record that LiveLogger entries carry, copying its slug,
 * title and streamer identity.
 */
package media.idn.live.framework.mapper

import media.idn.live.presentation.plus.LivePlusPreviewDataView
import media.idn.live.util.log.LiveLogger

/** The room fields a log entry carries. */
object LiveLoggerMapper {

    /**
     * isPlusRoom is fixed to true because the only accepted input is a Plus preview room.
     */
    fun map(room: LivePlusPreviewDataView.Room) = LiveLogger.LoggerAppsyncRoom(
        isPlusRoom = true,
        slug = room.slug,
        title = room.title,
        streamer = LiveLogger.LoggerAppsyncRoom.Streamer(
            name = room.streamer.name,
            uuid = room.streamer.uuid,
            username = room.streamer.username,
        ),
    )
}
