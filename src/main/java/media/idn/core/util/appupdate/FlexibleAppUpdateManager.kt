package media.idn.core.util.appupdate

import android.app.Activity
import com.google.android.play.core.install.model.AppUpdateType

/**
 * An update the user keeps using the app through: it downloads in the background and
 * [onUpdateDownloaded] is told when it is ready to install.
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
        onUpdateDownloaded = null
        super.clearActivity()
    }
}
