package media.idn.core.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/**
 * Starts [intent]; when no app can take it, nothing happens. From a context that is no activity
 * the intent starts a new task.
 */
fun Context.startIntentSafely(intent: Intent) {
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app handles it.
    }
}

/** Lets the intent be started from any context, an application context included. */
fun Intent.applyIntentDefaults(): Intent = apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

/**
 * The flags a screen opened from a link starts with: an instance already on top is reused and the
 * screens above an earlier instance are closed.
 */
fun Intent.addDefaultFlags(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
