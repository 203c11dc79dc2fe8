/*
 * Logs an AppSync error for the current room: given an event name and a throwable, it reads the
 * room from the view model's state and, when one exists, sends IDNLogger an AppsyncError built
 * from the mapped room and the throwable's message. Each mode value takes this same path.
 */
package media.idn.live.presentation.room.audience

import kotlin.jvm.functions.Function2
import media.idn.core.util.sentry.IDNLogger
import media.idn.live.framework.mapper.LiveLoggerMapper
import media.idn.live.util.log.LiveLogger

class AppsyncErrorHandler(
    private val viewModel: LiveRoomAudienceViewModel,
    private val mode: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // Both arguments are cast unchecked, so a non-String name or a non-Throwable error throws
        // ClassCastException before any state is read.
        val eventName = p1 as String
        val error = p2 as Throwable
        when (mode) {
            0 -> {
                val room = viewModel.currentState().room
                if (room != null) {
                    IDNLogger.log(LiveLogger.AppsyncError(eventName, LiveLoggerMapper.mapRoom(room), error.message))
                }
            }
            1 -> {
                val room = viewModel.currentState().room
                if (room != null) {
                    IDNLogger.log(LiveLogger.AppsyncError(eventName, LiveLoggerMapper.mapRoom(room), error.message))
                }
            }
            else -> {
                val room = viewModel.currentState().room
                if (room != null) {
                    IDNLogger.log(LiveLogger.AppsyncError(eventName, LiveLoggerMapper.mapRoom(room), error.message))
                }
            }
        }
    }
}
