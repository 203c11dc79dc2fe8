package media.idn.core.framework.tracker.idnAnalytics

import media.idn.core.base.ITrackerEvent

/** Sends an event to the app's own analytics ([trackEvent] in IDNAnalyticsTracker.kt). */
fun logIDNAnalyticsEvent(event: ITrackerEvent) = trackEvent(event)
