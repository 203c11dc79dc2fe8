package media.idn.core.extension

import android.content.Intent

/** Lets the intent be started from any context, an application context included. */
fun Intent.applyIntentDefaults(): Intent = apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
