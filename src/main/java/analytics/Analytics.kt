package analytics

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alnonia.alnonia.models.obj.AppFlyerAnalytic
import com.alnonia.alnonia.models.obj.FirebaseAnalytic
import com.alnonia.alnonia.IDNApp
import com.alnonia.alnonia.models.obj.GoogleAnalytic
import com.appsflyer.AppsFlyerLib
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics

/** Logs the older screens' events to the app's Firebase Analytics. */
object Analytics {

    fun logEvent(name: String, bundle: Bundle) {
        IDNFirebaseAnalytics.firebaseAnalytics.logEvent(name, bundle)
    }

    /** [event] under its title, with the fields it has. */
    fun logEvent(event: FirebaseAnalytic) {
        val bundle = Bundle()
        event.getData().forEach { (key, value) -> bundle.putString(key, value) }
        logEvent(event.eventTitle, bundle)
    }

    /** A screen view named [name]. */
    fun logScreenName(name: String) {
        logEvent("screen_view", bundleOf("screen_name" to name))
    }

    /** A screen view of [activity] under [name]. */
    fun logScreen(activity: Activity, name: String) {
        logEvent(
            "screen_view",
            bundleOf(
                "screen_name" to name,
                "screen_class" to activity.javaClass.simpleName
            )
        )
    }

    fun setUserProperty(name: String, value: String?) {
        IDNFirebaseAnalytics.firebaseAnalytics.setUserProperty(name, value)
    }

    /** A click: [event] under its title, with the category, action and label of [analytic]. */
    fun trackEvent(analytic: GoogleAnalytic, event: FirebaseAnalytic) {
        val bundle = Bundle()
        event.getData().forEach { (key, value) -> bundle.putString(key, value) }
        analytic.events.forEach { (key, value) -> bundle.putString(key, value) }
        logEvent(event.eventTitle, bundle)
    }

    /** [event] as an AppsFlyer in-app event under its title. */
    fun trackAppsFlyer(event: AppFlyerAnalytic) {
        AppsFlyerLib.getInstance().logEvent(IDNApp.getContext(), event.eventTitle, event.getData())
    }
}
