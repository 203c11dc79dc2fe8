// Stand-in for the AppsFlyer SDK (install attribution; not served here). It keeps the dev key,
// the customer user id, a device id made on first use and the in-app events logged; nothing is
// sent anywhere.
package com.appsflyer

import android.content.Context
import java.util.UUID

class AppsFlyerLib private constructor() {

    var devKey: String? = null
        private set
    var customerUserId: String? = null
        private set
    var isStarted: Boolean = false
        private set

    private var uid: String? = null

    val events = mutableListOf<Pair<String, Map<String, Any>>>()

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        events.add(eventName to eventValues.orEmpty())
    }

    fun init(devKey: String, context: Context): AppsFlyerLib {
        this.devKey = devKey
        return this
    }

    fun start(context: Context) {
        isStarted = true
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    @Synchronized
    fun getAppsFlyerUID(context: Context): String =
        uid ?: "${System.currentTimeMillis()}-${UUID.randomUUID()}".also { uid = it }

    companion object {
        private val shared = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = shared
    }
}
