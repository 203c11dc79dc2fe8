// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here).
// Values come from three layers, as callers expect: defaults (an XML resource or a map), the
// activated values, and values fetched from a config endpoint. The endpoint is a setting: the
// system property "idn.remoteconfig.url" (the start command and the tests point it at the
// backend stand-in, which answers a JSON object of key -> value). With no endpoint set, a fetch
// fails and the app keeps its defaults and the values activated before.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig internal constructor(private val context: Context?) {

    private val defaults = ConcurrentHashMap<String, String>()
    private val active = ConcurrentHashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private var lastFetchMillis = 0L
    @Volatile
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private val prefs = context?.getSharedPreferences("remote_config_activated", Context.MODE_PRIVATE)

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val ctx = context ?: return Tasks.forException(IllegalStateException("no context for defaults"))
        return try {
            defaults.putAll(readDefaults(ctx.resources.getXml(resourceId)))
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun setDefaultsAsync(values: Map<String, Any?>): Task<Void?> {
        values.forEach { (k, v) -> if (v != null) defaults[k] = v.toString() }
        return Tasks.forResult(null)
    }

    /**
     * Loads the values activated earlier on this device, so they are served before a fetch.
     */
    fun f(): Task<Void?> {
        prefs?.all?.forEach { (k, v) -> if (v is String) active.putIfAbsent(k, v) }
        return Tasks.forResult(null)
    }

    fun ensureInitialized(): Task<Void?> = f()

    fun fetch(): Task<Void?> {
        val source = TaskCompletionSource<Void?>()
        val now = System.currentTimeMillis()
        if (fetched != null && now - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000) {
            // Within the fetch interval the last fetched values are used again.
            source.setResult(null)
            return source.task
        }
        executor.execute {
            try {
                fetched = download()
                lastFetchMillis = System.currentTimeMillis()
                source.setResult(null)
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    /**
     * True when fetched values were activated; false when nothing new was fetched.
     */
    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        val changed = values != active.toMap()
        active.clear()
        active.putAll(values)
        prefs?.edit()?.clear()?.apply { values.forEach { (k, v) -> putString(k, v) } }?.apply()
        return Tasks.forResult(changed)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        fetch().addOnCompleteListener(executor) { task ->
            if (task.isSuccessful) {
                source.setResult(activate().result)
            } else {
                source.setException(task.exception ?: IllegalStateException("fetch failed"))
            }
        }
        return source.task
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getLong(key: String): Long = getValue(key).asLong()

    fun getDouble(key: String): Double = getValue(key).asDouble()

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(getString(key))

    fun getAll(): Map<String, FirebaseRemoteConfigValue> =
        (defaults.keys + active.keys).associateWith { getValue(it) }

    private fun download(): Map<String, String> {
        val url = System.getProperty(URL_PROPERTY)
            ?: throw IllegalStateException("no remote config endpoint set ($URL_PROPERTY)")
        val connection = URL(url).openConnection() as HttpURLConnection
        val timeout = (settings.fetchTimeoutInSeconds * 1000).toInt()
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        try {
            if (connection.responseCode !in 200..299) {
                throw IllegalStateException("remote config fetch failed: HTTP ${connection.responseCode}")
            }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            return json.keys().asSequence().associateWith { json.get(it).toString() }
        } finally {
            connection.disconnect()
        }
    }

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        var key: String? = null
        var value: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) result[key!!] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        return result
    }

    companion object {
        const val URL_PROPERTY = "idn.remoteconfig.url"

        private val executor = Executors.newSingleThreadExecutor { r ->
            Thread(r, "remote-config").apply { isDaemon = true }
        }

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        /** One instance per app (a new run of the app, with its own FirebaseApp, gets its own). */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = synchronized(this) {
            val context = runCatching { FirebaseApp.getInstance().applicationContext }.getOrNull()
            instance?.takeIf { it.context === context } ?: FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}
