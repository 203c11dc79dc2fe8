/*
 * Forwards Play Core install-state updates to a FlexibleAppUpdateManager, calling its
 * onUpdateDownloaded callback only for the DOWNLOADED status. Other statuses are ignored, and a
 * null callback is skipped.
 */
package media.idn.core.util.appupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateListener(private val manager: FlexibleAppUpdateManager) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        when {
            state.installStatus() == InstallStatus.DOWNLOADED -> {
                manager.onUpdateDownloaded?.invoke()
            }

            else -> Unit
        }
    }
}
