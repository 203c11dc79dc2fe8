// Stand-in for the CleverTap SDK (engagement analytics and push; not served here).
// register() starts tracking which activity is in front, as the SDK does for its sessions.
package com.clevertap.android.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityLifecycleCallback {
    @Volatile
    private var registered = false

    @JvmStatic
    @Synchronized
    fun register(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                CleverTapAPI.currentActivityName = activity.javaClass.name
            }
            override fun onActivityPaused(activity: Activity) {
                if (CleverTapAPI.currentActivityName == activity.javaClass.name) CleverTapAPI.currentActivityName = null
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
