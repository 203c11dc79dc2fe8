/*
 * Acts as a two-argument function that builds a LiveLogger event from the view model's current
 * room and passes it to IDNLogger. The kind fixed at construction picks the event type, and a
 * missing room means nothing is logged.
 */
package media.idn.live.presentation.plus

import media.idn.core.util.sentry.IDNLogger
import media.idn.live.framework.mapper.LiveLoggerMapper
import media.idn.live.util.log.LiveLogger

// Logs AppSync errors for the current room; kind 0 also needs the current transaction id.
class ErrorLoggingFunction(
    private val viewModel: LivePlusPreviewViewModel,
    private val kind: Int,
) : (String, Throwable?) -> Unit {

    override fun invoke(eventName: String, throwable: Throwable?) {
        when (kind) {
            0 -> {
                // A null room, transaction or transaction id drops the event silently rather than
                // logging a partial one.
                val room = viewModel.currentState.room ?: return
                val transaction = viewModel.currentState.transaction ?: return
                val transactionId = transaction.id ?: return
                IDNLogger.log(
                    LiveLogger.TransactionAppsyncError(
                        eventName,
                        LiveLoggerMapper.map(room),
                        transactionId,
                        throwable?.message,
                    )
                )
            }

            else -> {
                val room = viewModel.currentState.room ?: return
                IDNLogger.log(LiveLogger.AppsyncError(eventName, LiveLoggerMapper.map(room), throwable?.message))
            }
        }
    }
}
