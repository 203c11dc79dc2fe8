/*
 * Holds a process-wide list of pending messages. Each time the registered activity-start listener
 * fires, every pending message is shown as a snackbar on that activity, in list order, and the
 * list is emptied. The listener is registered once, when the object is first accessed.
 */
package media.idn.core.presentation.widget

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import media.idn.core.util.activity.ActivityActiveCallbacks

/**
 *
 * Global toast holder which shows pending toasts once an activity becomes active
 *
 */
object IDNToast {

    data class ToastData(
        val message: String,
        val status: IDNTooltip.Status,
        val duration: IDNSnackBar.Duration,
        val config: (IDNSnackBar.() -> Unit)?
    )

    internal val pendingToasts = mutableListOf<ToastData>()
    val handler = Handler(Looper.getMainLooper())

    init {
        val listener = object : ActivityActiveCallbacks.ActivityCallbackListener {
            override fun onActivityStarted(activity: AppCompatActivity) {
                // All queued entries go to the same activity, each with its own status, duration
                // and config.
                pendingToasts.forEach { data ->
                    IDNSnackBar.makeActivitySnackBar(
                        activity = activity,
                        status = data.status,
                        message = data.message,
                        duration = data.duration,
                        config = data.config
                    ).show()
                }
                // Clearing after the loop ensures each entry is shown only once, on the first
                // activity start after it was queued.
                pendingToasts.clear()
            }
        }
        /**
         * Because this runs in the object initializer, the first access to pendingToasts also
         * registers the listener.
         */
        ActivityActiveCallbacks.listeners.add(listener)
    }

}
