/*
 * Application lifecycle callbacks that keep the current AppCompatActivity in a weak reference and
 * forward create and start events to registered listeners. activeActivity is set on create and on
 * resume, and cleared on destroy. On start, each activity outside the exclusion set gets a
 * system-bar insets listener on Android 15 and above, and this runs before the AppCompatActivity
 * check.
 */
package media.idn.core.util.activity

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.peldavik.multichannel.ui.chat.ChatRoomActivity
import media.idn.core.extension.rootView
import media.idn.core.util.weakReference

object ActivityActiveCallbacks : Application.ActivityLifecycleCallbacks {
    var activeActivity by weakReference<AppCompatActivity>(null)

    /**
     * Called in insertion order for each created or started AppCompatActivity.
     */
    val listeners = mutableListOf<ActivityCallbackListener>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is AppCompatActivity) return

        activeActivity = activity
        listeners.forEach {
            it.onActivityCreated(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        /** Applies window insets handling on Android 15 and above, except for excluded activities */
        if (activity.javaClass !in excludedActivities) {
            activity.rootView().also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        // Padding matches the system bar sizes so content stays clear of the bars;
                        // returning the same insets leaves them available to child views.
                        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                        insets
                    }
                }
            }
        }

        // Insets handling above applies to any Activity, but listeners only receive
        // AppCompatActivity instances.
        if (activity !is AppCompatActivity) return

        listeners.forEach {
            it.onActivityStarted(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AppCompatActivity) {
            activeActivity = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the one still held, so a newer activity set
        // in the meantime is kept.
        if (activity == activeActivity) {
            activeActivity = null
        }
    }

    interface ActivityCallbackListener {
        fun onActivityCreated(activity: AppCompatActivity) {

        }

        fun onActivityStarted(activity: AppCompatActivity) {

        }
    }

    /**
     * Activities listed here get no insets listener from onActivityStarted.
     */
    private val excludedActivities: Set<Class<out Activity>> = setOf(
        ChatRoomActivity::class.java
    )
}
