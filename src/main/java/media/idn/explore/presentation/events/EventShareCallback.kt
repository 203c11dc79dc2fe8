/*
 * Handles the result of a share action on one event. It starts the returned share intent, if there
 * is one, through the given context. It then logs the share to Firebase Analytics, first as a
 * list-event share with the event title and channel, and again with the category when one was
 * given.
 */
package media.idn.explore.presentation.events

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import media.idn.core.extension.startIntentSafely
import media.idn.core.extension.toShareName
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.IDNShareHelper
import media.idn.explore.eventTracker.EventShared
import media.idn.explore.eventTracker.ListEventTracker
import media.idn.explore.presentation.events.view.EventDataView

class EventShareCallback(private val eventData: EventDataView, private val category: EventDataView.Category?, private val activity: AppCompatActivity, private val context: Context) : Function3<String, IDNShareHelper.Channel, Intent?, Unit> {
    override fun invoke(
        text: String,
        channel: IDNShareHelper.Channel,
        shareIntent: Intent?,
    ) {
        if (shareIntent != null) {
            context.startIntentSafely(shareIntent)
        }
        IDNFirebaseAnalytics.trackEvent(EventShared(eventData.title, "List Event", channel))
        // With a null category only the first analytics event is sent.
        category?.let { category ->
            IDNFirebaseAnalytics.trackEvent(
                ListEventTracker.ShareContent(eventData, channel.toShareName(), category),
            )
        }
    }
}
