package media.idn.core.base

import android.os.Bundle

/**
 * An analytics event: its name and the parameters sent with it.
 */
interface ITrackerEvent {

    val eventName: String

    fun toBundle(): Bundle?

    /** User properties sent along with this one event; none unless the event names some. */
    fun buildUserProperties(): Bundle? = null

    companion object {

        /** The publisher value events carry: the publisher slug, or "" when there is none. */
        fun publisherName(publisherSlug: String?): String = publisherSlug.orEmpty()

        /** Trims and lower-cases a display value for an event parameter; null becomes "". */
        fun formatTrackerValue(value: String?): String = value?.trim()?.lowercase().orEmpty()
    }
}
