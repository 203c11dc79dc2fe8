package media.idn.core.util.clevertap

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import media.idn.core.base.ITrackerEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sends the app's engagement events and profile to CleverTap through the [IDNCleverTap] the
 * CleverTap Koin module makes.
 */
class IDNCleverTapHelper : KoinComponent {

    val cleverTap: IDNCleverTap by inject()

    /** Sends the event under its name, with its parameters as the event's properties. */
    fun pushEvent(event: ITrackerEvent) {
        val params = event.toBundle()
        val properties = params?.keySet()?.associateWith { key -> params.get(key) }
        cleverTap.cleverTapApi()?.pushEvent(event.eventName, properties)
    }

    /**
     * Asks for the permission to show push notifications where the system requires one
     * (Android 13 and later) and it is not granted yet.
     */
    fun enablePush(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), PUSH_PERMISSION_REQUEST)
        }
    }

    companion object {
        private const val PUSH_PERMISSION_REQUEST = 1001

        private val shared: IDNCleverTapHelper by lazy { IDNCleverTapHelper() }

        @JvmStatic
        fun getInstance(): IDNCleverTapHelper = shared
    }
}
