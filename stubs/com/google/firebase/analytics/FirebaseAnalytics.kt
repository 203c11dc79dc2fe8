// Stand-in for Firebase Analytics (firebase-analytics is not served here). Events and user
// properties are kept on the device in memory, newest last, the way the SDK queues them before
// an upload; nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.UUID

class FirebaseAnalytics private constructor() {

    data class LoggedEvent(val name: String, val params: Bundle?)

    val events: MutableList<LoggedEvent> = java.util.Collections.synchronizedList(ArrayList())
    val userProperties: MutableMap<String, String?> = java.util.concurrent.ConcurrentHashMap()
    var userId: String? = null
        private set

    private val instanceId: String = UUID.randomUUID().toString()

    /** This install's id, as the SDK gives it: a task that completes with it. */
    val appInstanceId: com.google.android.gms.tasks.Task<String>
        get() = com.google.android.gms.tasks.Tasks.forResult(instanceId)

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) {
            events.add(LoggedEvent(name, params?.let { Bundle(it) }))
            // Only the latest events are kept, as a bounded local queue.
            while (events.size > MAX_EVENTS) events.removeAt(0)
        }
    }

    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    /** The screen now shown, kept as the SDK's "screen_view" event. */
    fun setCurrentScreen(activity: android.app.Activity, screenName: String?, screenClassOverride: String?) {
        logEvent("screen_view", Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", screenClassOverride ?: activity.javaClass.simpleName)
        })
    }

    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private const val MAX_EVENTS = 500
        private val shared by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
