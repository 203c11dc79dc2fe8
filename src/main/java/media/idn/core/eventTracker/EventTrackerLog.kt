/*
 * Keeps a process-wide, in-memory record of tracked events and of the current user properties. The
 * event list is created empty, while the property map is filled on first access from the entries
 * stored in the app config repository. Both are shared by every caller of this object.
 */
package media.idn.core.eventTracker

import android.os.Bundle
import java.text.DateFormat
import java.util.Collections
import media.idn.domain.repository.appconfig.IAppConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object EventTrackerLog : KoinComponent {

    internal val appConfigRepository: Lazy<IAppConfigRepository> = inject()

    /**
     * A synchronized list keeps individual additions from different threads from corrupting it,
     * but iterating it still needs its lock.
     */
    internal val _logs: MutableList<Data> =
        Collections.synchronizedList(mutableListOf())

    /**
     * This is the same list object, not a copy, so readers see entries added later.
     */
    val logs: List<Data> = _logs

    /**
     * The user properties set so far, starting from the ones saved on the device; each change is
     * saved back through the app config store.
     */
    internal val userProperties: MutableMap<String, String> by lazy {
        // Both keys and values go through toString, so stored entries of any type become strings.
        appConfigRepository.value.getEventTracker().entries
            .associate { (key, value) -> key.toString() to value.toString() }
            .toMutableMap()
    }

    private val dateTimeFormat: Lazy<DateFormat> = lazy { DateFormat.getDateTimeInstance() }

    private val timeFormat: Lazy<DateFormat> = lazy { DateFormat.getTimeInstance() }

    data class Data(
        val id: Int,
        val eventName: String,
        val params: Bundle?,
        val additionalParams: Bundle? = null,
        val createdAt: Long,
        val userProperties: Map<String, String>
    )
}
