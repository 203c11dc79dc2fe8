// Stand-in for the maker's own analytics library (media.idn.tracker; not part of this source and
// not served). It keeps the publisher, the user, the common event parameters and the user
// properties on the device in memory; nothing is sent anywhere.
package media.idn.tracker

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

object IDNAnalytics {

    /** Parameters sent with every event. */
    val commonParams: MutableMap<String, Any?> = ConcurrentHashMap()

    val userProperties: MutableMap<String, String> = ConcurrentHashMap()

    @Volatile
    var publisherId: String? = null
        private set

    @Volatile
    var userId: String? = null
        private set

    fun initialize(context: Context, publisherId: String, userId: String?) {
        this.publisherId = publisherId
        this.userId = userId
    }

    /** Events logged so far, oldest first: name and parameters. */
    val events: MutableList<Pair<String, Map<String, Any?>>> = java.util.Collections.synchronizedList(ArrayList())

    fun logEvent(name: String, params: Map<String, Any?>) {
        events.add(name to params)
    }

    /** The value comes first and the key second; a null value removes the property. */
    fun setUserProperty(value: String?, key: String) {
        if (value == null) userProperties.remove(key) else userProperties[key] = value
    }
}
