package media.idn.core.framework.tracker.idnAnalytics

import media.idn.core.base.ITrackerEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics

/**
 * Sends an event to the app's own analytics, which is collected with the Firebase events.
 */
fun logIDNAnalyticsEvent(event: ITrackerEvent) = IDNFirebaseAnalytics.trackEvent(event)

/** Same as [logIDNAnalyticsEvent]. */
fun trackEvent(event: ITrackerEvent) = logIDNAnalyticsEvent(event)
