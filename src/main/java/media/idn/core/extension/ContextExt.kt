package media.idn.core.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/** Starts an activity for the intent; does nothing when no app handles it. */
fun Context.safeStartActivity(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app handles this intent.
    }
}
