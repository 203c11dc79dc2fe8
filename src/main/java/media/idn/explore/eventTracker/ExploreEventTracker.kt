/*
 * Declares an empty sealed tracker event base with a bare companion object.
 */
package media.idn.explore.eventTracker

import media.idn.core.base.ITrackerEvent

sealed class ExploreEventTracker : ITrackerEvent {
    companion object
}
