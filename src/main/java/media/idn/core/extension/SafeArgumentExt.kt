package media.idn.core.extension

import android.app.Activity

/** Closes the activity when it was started without the arguments it needs. */
fun Activity.checkSafeArgument(isSafe: Boolean) {
    if (!isSafe) finish()
}
