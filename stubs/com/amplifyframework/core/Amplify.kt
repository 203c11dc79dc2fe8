// Stand-in for AWS Amplify's entry point (Amplify is not served here). Plugins are added before
// configure, which sets them all up once; adding a plugin after that, or configuring twice,
// fails as the app's comments expect.
package com.amplifyframework.core

import android.content.Context
import com.amplifyframework.AmplifyException

object Amplify {
    private val plugins = LinkedHashMap<String, Plugin>()

    @Volatile
    var isConfigured: Boolean = false
        private set

    @JvmStatic
    @Synchronized
    fun addPlugin(plugin: Plugin) {
        if (isConfigured) {
            throw AmplifyException("Tried to add a plugin after Amplify was configured", null,
                "Add plugins before calling configure")
        }
        if (plugins.containsKey(plugin.pluginKey)) {
            throw AmplifyException("A plugin with key ${plugin.pluginKey} was already added")
        }
        plugins[plugin.pluginKey] = plugin
    }

    @JvmStatic
    @Synchronized
    fun configure(context: Context) {
        if (isConfigured) throw AmplifyException("Amplify has already been configured")
        plugins.values.forEach { it.configure(context) }
        isConfigured = true
    }

    fun hasPlugin(key: String): Boolean = plugins[key]?.isConfigured == true
}
