/*
 * Sends a log event to Sentry at most once per title, by checking and recording titles in
 * IDNLogManager's shared set.
 */
package media.idn.core.util.sentry

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.protocol.Message

object IDNLogger {
    fun log(event: BaseIDNLogEvent){
        val title = event.getTitleMessage()
        val extrasMap = event.getExtras()
        val throwable = event.throwable

        // Only the title is compared, so a later event with the same title but other extras or
        // throwable is dropped.
        if (title in IDNLogManager.loggedTitles) {
            return
        }

        IDNLogManager.loggedTitles.add(title)
        val sentryEvent = SentryEvent().apply {
            message = Message().apply {
                message = title
            }
        }
        extrasMap.forEach {
            sentryEvent.setExtra(it.key, it.value?.toString() ?: "null")
        }
        if(throwable!=null){
            sentryEvent.throwable = throwable
        }
        Sentry.captureEvent(sentryEvent)
    }
}
