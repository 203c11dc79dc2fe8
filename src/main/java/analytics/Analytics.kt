package analytics

import android.os.Bundle
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics

/** Logs the older screens' events to the app's Firebase Analytics. */
object Analytics {

    fun logEvent(name: String, bundle: Bundle) {
        IDNFirebaseAnalytics.firebaseAnalytics.logEvent(name, bundle)
    }
}
