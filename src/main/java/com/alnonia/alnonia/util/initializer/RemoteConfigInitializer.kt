/*
 * Configures Firebase Remote Config at startup and returns the instance at once, while settings,
 * bundled defaults and a fetch-and-activate run in the background. Timber's initializer is
 * declared as a dependency so logging is ready first.
 */
package com.alnonia.alnonia.util.initializer

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.alnonia.alnonia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import media.idn.core.ApplicationScope
import media.idn.core.initializer.TimberInitializer
import timber.log.Timber

class RemoteConfigInitializer : Initializer<FirebaseRemoteConfig> {

    companion object {}

    override fun create(context: Context): FirebaseRemoteConfig {
        val trace = FirebasePerformance.startTrace("RemoteConfigInitializer_create")
        val config = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Cached values younger than 900 seconds are reused instead of fetching, and a fetch
            // gives up after 15 seconds.
            minimumFetchIntervalInSeconds = 900L
            fetchTimeoutInSeconds = 15L
        }

        ApplicationScope.launch(Dispatchers.IO) {
            try {
                config.setConfigSettingsAsync(configSettings)
                config.setDefaultsAsync(R.xml.remote_config_defaults)
                // True means newly fetched values were activated; false means the active values
                // stayed the same.
                val updated = config.fetchAndActivate().await()
                if (updated) {
                    Timber.d("Config params updated: $updated")
                } else {
                    Timber.d("No update to config params")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to fetch and activate Remote Config")
            }
        }

        // The trace stops before the launched fetch finishes, so it times only the synchronous
        // setup.
        trace.stop()

        return config
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(TimberInitializer::class.java)
    }
}
