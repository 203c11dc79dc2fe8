/*
 * Logs a ViewCard analytics event through IDNFirebaseAnalytics each time the pager selects a page,
 * whatever the position.
 */
package media.idn.overview.presentation.container

import androidx.viewpager2.widget.ViewPager2
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.overview.eventtracker.OverviewTracker

class OverviewPageChangeCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        IDNFirebaseAnalytics.trackEvent(OverviewTracker.ViewCard)
    }
}
