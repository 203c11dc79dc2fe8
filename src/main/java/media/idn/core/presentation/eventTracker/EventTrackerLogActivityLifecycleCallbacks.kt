/*
 * Registered with the Application, it attaches a shake detector to each resumed FragmentActivity
 * and detaches it on pause, so only the activity in front listens to the sensor.
 */
package media.idn.core.presentation.eventTracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.SensorManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.util.WeakHashMap
import media.idn.core.eventTracker.RegisterOpenOnShakeListener
import media.idn.core.util.ShakeDetector
import media.idn.domain.interactor.appConfig.GetLoggerWhitelist

/**
 * While an activity is in front, shaking the device opens the log of tracked events, for users
 * the logger whitelist allows.
 */
class EventTrackerLogActivityLifecycleCallbacks(
    private val loggerWhitelist: GetLoggerWhitelist,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Weak keys let a destroyed activity be collected even if its pause never removed it.
     */
    private val detectors = WeakHashMap<Activity, ShakeDetector>()

    override fun onActivityResumed(activity: Activity) {
        // A whitelist lookup that throws counts as not allowed.
        if (activity !is FragmentActivity || !runCatching { loggerWhitelist() }.getOrDefault(false)) return
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val detector = ShakeDetector(RegisterOpenOnShakeListener(activity, activity.supportFragmentManager))
        // Kept only when start returns true, so onActivityPaused stops only detectors that
        // started.
        if (detector.start(sensorManager)) detectors[activity] = detector
    }

    override fun onActivityPaused(activity: Activity) {
        // remove returns null when nothing was kept, so stop is then skipped.
        detectors.remove(activity)?.stop()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
