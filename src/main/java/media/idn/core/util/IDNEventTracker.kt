package media.idn.core.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs an event under its own name to Firebase Analytics. */
class IDNEventTracker(private val context: Context) {

    fun logEvent(bundle: Bundle, eventName: String) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }
}
