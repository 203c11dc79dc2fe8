/*
 * Builds the Select_Tab event, whose only payload entry is the parent category under the
 * eventCategory key.
 */
package media.idn.explore.eventTracker

import androidx.core.os.bundleOf

import media.idn.core.base.ITrackerEvent

data class SelectTab(
    val parentCategory: String
) : EventPromoTracker(), ITrackerEvent {

    override fun toBundle() = bundleOf("eventCategory" to parentCategory)

    override val eventName: String get() {
        return "Select_Tab"
    }

    companion object
}
