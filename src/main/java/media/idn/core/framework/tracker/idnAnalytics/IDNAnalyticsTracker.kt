@file:JvmName("IDNAnalyticsTracker")

package media.idn.core.framework.tracker.idnAnalytics

import media.idn.core.base.ITrackerEvent
import media.idn.tracker.IDNAnalytics

/** Sends [tracker] to the maker's own analytics, with the parameters every event carries. */
fun trackEvent(tracker: ITrackerEvent) {
    val params = LinkedHashMap<String, Any?>(IDNAnalytics.commonParams)
    tracker.toBundle()?.let { bundle -> bundle.keySet().forEach { params[it] = bundle.get(it) } }
    IDNAnalytics.logEvent(tracker.eventName, params)
}
