/*
 * Finds which requested permissions are not yet granted and asks only for those. It does so
 * through a one-off launcher registered on the activity's result registry under a key built from
 * the request code. The callback gets a granted or denied result carrying that request code.
 */
package media.idn.core.util.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import media.idn.core.util.permission.model.PermissionRequest
import media.idn.core.util.permission.model.PermissionResult

/**
 * Asks for runtime permissions and hands the answer to a callback. Permissions already granted
 * are not asked for again; when all are, the callback is answered at once.
 */
object PermissionManager {

    fun request(
        activity: ComponentActivity,
        requestCode: Int,
        callback: (PermissionResult) -> Unit,
        vararg permissions: String,
    ) {
        val request = PermissionRequest(requestCode, *permissions)
        val missing = request.permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(PermissionResult.PermissionGranted(requestCode))
            return
        }
        // Declared before registering so the result lambda can unregister its own launcher once
        // the answer arrives, which frees the registry key.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_request_$requestCode",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { answers ->
            launcher?.unregister()
            // Only the missing permissions are judged, and one absent from the answers map counts
            // as denied. For example, asking for CAMERA and RECORD_AUDIO with RECORD_AUDIO refused
            // gives PermissionDenied listing only RECORD_AUDIO.
            val denied = missing.filter { answers[it] != true }
            callback(
                if (denied.isEmpty()) PermissionResult.PermissionGranted(requestCode)
                else PermissionResult.PermissionDenied(requestCode, denied)
            )
        }
        launcher.launch(missing.toTypedArray())
    }
}
