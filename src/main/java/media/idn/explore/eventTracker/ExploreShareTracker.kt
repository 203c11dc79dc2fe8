package media.idn.explore.eventTracker

import media.idn.core.base.ITrackerEvent

/** Base of the trackers of what is shared from the explore details. */
abstract class ExploreShareTracker : ITrackerEvent
