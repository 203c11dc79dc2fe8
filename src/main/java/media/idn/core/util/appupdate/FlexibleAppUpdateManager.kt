package media.idn.core.util.appupdate

import android.app.Activity
import com.google.android.play.core.install.model.AppUpdateType

/**
 * An update downloaded in the background while the app is used; [onUpdateDownloaded] is told when
 * the download has finished, so the user can be offered a restart into it.
 */
class FlexibleAppUpdateManager(activity: Activity) : BaseAppUpdateManager(activity) {

    var onUpdateDownloaded: (() -> Unit)? = null

    private val installStateListener = InstallStateListener(this)

    init {
        appUpdateManager?.registerListener(installStateListener)
    }

    override fun getUpdateType(): Int = AppUpdateType.FLEXIBLE

    override fun clearActivity() {
        appUpdateManager?.unregisterListener(installStateListener)
        super.clearActivity()
    }
}
