package media.idn.explore.presentation.exploredetail

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics

/**
 * Tracks the opening of an explore detail: [eventName] ("Detail_Topic", "Detail_Tag",
 * "Detail_Media") with the page's [title] under [customContent] and where it was opened from under
 * [pageName].
 */
fun Context.trackExploreDetail(eventName: String, title: String, pageName: String, customContent: String) {
    IDNFirebaseAnalytics.trackEvent(object : ITrackerEvent {
        override val eventName: String = eventName

        override fun toBundle(): Bundle = bundleOf(
            customContent to title,
            pageName to "Explore Page"
        )
    })
}
