package media.idn.core.util.appupdate

import android.app.Activity
import com.google.android.play.core.install.model.AppUpdateType

/** An update the user must take before going on: the store's full-screen update flow. */
class ImmediateAppUpdateManager(activity: Activity) : BaseAppUpdateManager(activity) {

    override fun getUpdateType(): Int = AppUpdateType.IMMEDIATE
}
