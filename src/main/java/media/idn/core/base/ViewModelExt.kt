package media.idn.core.base

import android.app.Activity

/** Leaves the screen this view model belongs to. */
fun MviViewModel<*, *, *>.goBack(activity: Activity) {
    activity.finish()
}
