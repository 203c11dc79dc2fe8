package media.idn.core.util.gtm

import android.content.Context
import media.idn.core.base.ITrackerEvent
import media.idn.core.util.clevertap.IDNCleverTapHelper

/**
 * Receives the tags the Google Tag Manager container fires and passes each on, as an event, to
 * the services chosen at start-up.
 */
object IDNGoogleTagProvider {

    enum class Handler { CLEVERTAP }

    private var handlers: Set<Handler> = emptySet()

    fun initialize(context: Context, vararg handlers: Handler) {
        this.handlers = handlers.toSet()
    }

    /**
     * Called with the values of a fired tag: "event_name" names the event and the other values
     * are its parameters.
     */
    fun execute(parameters: Map<String, Any?>) {
        val name = parameters["event_name"]?.toString() ?: return
        val event = object : ITrackerEvent {
            override val eventName: String = name
            override fun toBundle() = android.os.Bundle().apply {
                parameters.filterKeys { it != "event_name" }.forEach { (key, value) -> putString(key, value?.toString()) }
            }
        }
        if (Handler.CLEVERTAP in handlers) {
            IDNCleverTapHelper.getInstance().pushEvent(event)
        }
    }
}
