package media.idn.core.extension

import android.app.Activity
import android.view.View
import android.view.WindowManager

/** The root of the activity's content, where snack bars are shown. */
fun Activity.activityRootView(): View = window.decorView.findViewById<View>(android.R.id.content)!!

/** Keeps the window out of screenshots, recordings and non-secure displays while [secure] is true. */
fun Activity.setFlagSecure(secure: Boolean) {
    if (secure) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}
