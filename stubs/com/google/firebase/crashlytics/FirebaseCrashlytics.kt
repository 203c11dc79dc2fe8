// Stand-in for Firebase Crashlytics (crash reporting; not served here). It keeps the custom keys,
// log lines and recorded exceptions of this run in memory while collection is enabled; nothing is
// sent anywhere.
package com.google.firebase.crashlytics

import java.util.concurrent.ConcurrentHashMap

/**
 * One shared instance keeps custom keys, the newest 64 log lines and recorded exceptions in memory
 * and sends nothing; while collection is disabled it drops them, but still stores the user id.
 */
class FirebaseCrashlytics private constructor() {

    @Volatile
    var isCrashlyticsCollectionEnabled: Boolean = true
        private set
    val customKeys: MutableMap<String, String> = ConcurrentHashMap()
    val logs: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    val recordedExceptions: MutableList<Throwable> = java.util.Collections.synchronizedList(ArrayList())
    var userId: String? = null
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    fun setCustomKey(key: String, value: String) {
        if (isCrashlyticsCollectionEnabled) customKeys[key] = value
    }

    fun setCustomKey(key: String, value: Boolean) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Int) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Long) = setCustomKey(key, value.toString())

    fun setUserId(id: String) {
        userId = id
    }

    fun log(message: String) {
        if (!isCrashlyticsCollectionEnabled) return
        synchronized(logs) {
            logs.add(message)
            while (logs.size > MAX_LOGS) logs.removeAt(0)
        }
    }

    fun recordException(throwable: Throwable) {
        if (isCrashlyticsCollectionEnabled) recordedExceptions.add(throwable)
    }

    companion object {
        private const val MAX_LOGS = 64
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
