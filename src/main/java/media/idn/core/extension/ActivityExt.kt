package media.idn.core.extension

import android.app.Activity
import android.view.View

/** The root of the activity's content, where snack bars are shown. */
fun Activity.activityRootView(): View = window.decorView.findViewById<View>(android.R.id.content)!!
