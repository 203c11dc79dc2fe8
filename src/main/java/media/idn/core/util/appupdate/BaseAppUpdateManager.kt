/*
 * Wraps the Play Core AppUpdateManager for one activity, with each subclass choosing the update
 * type through getUpdateType. requestUpdate and checkForUpdate both fetch update info
 * asynchronously and require an available update that allows that type. requestUpdate then
 * launches the flow through the caller's result launcher, while checkForUpdate only reports it.
 * After clearActivity nulls the manager, both methods do nothing.
 */
package media.idn.core.util.appupdate

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import media.idn.core.util.weakReference

abstract class BaseAppUpdateManager(activity: Activity) {
    abstract fun getUpdateType(): Int

    /**
     * Created from the activity at construction. It is nullable so that clearActivity can release
     * it.
     */
    var appUpdateManager: AppUpdateManager? = AppUpdateManagerFactory.create(activity)
    /**
     * Held through the weakReference delegate, so this object by itself does not keep the activity
     * alive.
     */
    private var activity: Activity? by weakReference(activity)

    open fun requestUpdate(
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        onFailure: (() -> Unit)?,
    ) {
        // appUpdateInfo is a Task, so the listeners run later. When there is no update, or the
        // type is not allowed, nothing happens and onFailure is not called either.
        appUpdateManager?.appUpdateInfo
            ?.addOnSuccessListener { appUpdateInfo ->
                val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                val isUpdateTypeAllowed = appUpdateInfo.isUpdateTypeAllowed(getUpdateType())
                if (isUpdateAvailable && isUpdateTypeAllowed) {
                    // Reads appUpdateManager again inside the listener, so no flow starts if
                    // clearActivity ran before the task completed.
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        launcher,
                        AppUpdateOptions.newBuilder(getUpdateType()).build(),
                    )
                }
            }
            ?.addOnFailureListener {
                // Runs only when fetching the update info fails, not when there is simply no
                // update.
                onFailure?.invoke()
            }
    }

    /**
     * Asks whether an update of this manager's type is available; [onAvailable] runs when one is.
     */
    open fun checkForUpdate(onAvailable: () -> Any) {
        // There is no failure listener, so a failed query never invokes onAvailable and is not
        // reported.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(getUpdateType())
            ) {
                onAvailable()
            }
        }
    }

    open fun clearActivity() {
        activity = null
        appUpdateManager = null
    }

    companion object
}
