/*
 * Logs an AppsyncError entry for the audience view model's current room when it is called with an
 * event name and a throwable. The room is mapped to a logger parcel, and the throwable's message
 * is attached as the error text. The index picks a branch, but each branch builds and logs the
 * same entry.
 */
package media.idn.live.presentation.plus.audience

import media.idn.core.util.sentry.IDNLogger
import media.idn.live.framework.mapper.mapToLoggerParcel
import media.idn.live.util.log.LiveLogger

class AppsyncErrorLogger(
    val viewModel: LivePlusRoomAudienceViewModel,
    val index: Int,
) : (String, Throwable) -> Unit {
    override fun invoke(eventName: String, throwable: Throwable) {
        // Index 0, index 1 and any other value all reach identical bodies, so the logged entry
        // does not depend on index.
        when (index) {
            0 -> {
                // When no room is loaded the error is dropped, because the entry needs the room's
                // logger parcel; a null throwable message is passed through unchanged.
                viewModel.state.room?.let {
                    IDNLogger.log(
                        LiveLogger.AppsyncError(
                            event = eventName,
                            room = it.mapToLoggerParcel(),
                            errorMsg = throwable.message,
                        )
                    )
                }
            }
            1 -> {
                viewModel.state.room?.let {
                    IDNLogger.log(
                        LiveLogger.AppsyncError(
                            event = eventName,
                            room = it.mapToLoggerParcel(),
                            errorMsg = throwable.message,
                        )
                    )
                }
            }
            else -> {
                viewModel.state.room?.let {
                    IDNLogger.log(
                        LiveLogger.AppsyncError(
                            event = eventName,
                            room = it.mapToLoggerParcel(),
                            errorMsg = throwable.message,
                        )
                    )
                }
            }
        }
    }
}
