/*
 * Reports a failed transaction call through IDNLogger as a TransactionAppsyncError built from the
 * event name, the error message and the room and order id read from the view model. It reads
 * currentState when invoked, so the log reflects whatever room and transaction the view model
 * holds at that moment.
 */
package media.idn.live.presentation.plus.transaction

import media.idn.core.util.sentry.IDNLogger
import media.idn.live.util.log.LiveLogger

class TransactionErrorLogger(
    private val viewModel: LivePlusTransactionViewModel
) : (String, Throwable?) -> Unit {
    override fun invoke(eventName: String, error: Throwable?) {
        // Nothing is logged when either the room or the transaction id is null; both early returns
        // are silent.
        val room = viewModel.currentState.room ?: return
        val orderId = viewModel.currentState.transaction?.id ?: return
        // isPlusRoom is always true here, and a null error gives a null errorMessage.
        IDNLogger.log(
            LiveLogger.TransactionAppsyncError(
                eventName = eventName,
                room = LiveLogger.LoggerAppsyncRoom(
                    isPlusRoom = true,
                    slug = room.slug,
                    title = room.title,
                    streamer = room.run {
                        streamer.let { streamer ->
                            LiveLogger.LoggerAppsyncRoom.Streamer(
                                name = streamer.name,
                                uuid = streamer.uuid,
                                username = streamer.username
                            )
                        }
                    }
                ),
                orderId = orderId,
                errorMessage = error?.message
            )
        )
    }

}
