package media.idn.core.util.appupdate

import android.app.Activity
import com.google.android.play.core.install.model.AppUpdateType

/** An update that takes over the screen until it is installed. */
class ImmediateAppUpdateManager(activity: Activity) : BaseAppUpdateManager(activity) {

    override fun getUpdateType(): Int = AppUpdateType.IMMEDIATE
}
