/*
 * Builds the app's SecureStorage from a Preferences DataStore in a file named secure_prefs,
 * wrapped by DataStoreSettings and then by SecureStorageImpl keyed with Config.STORAGE_KEY.
 */
package link.idn.lifestream.storage

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

import com.russhwolf.settings.datastore.DataStoreSettings

import java.io.File

import link.idn.lifestream.config.Config

internal class SettingsFactory(
    private val context: Context
) {
    fun createSettings(): link.idn.lifestream.storage.SecureStorage {
        val factorySettings = DataStoreSettings(dataStore)

        return link.idn.lifestream.storage.SecureStorageImpl(
            settings = factorySettings, // DataStoreSettings implements FlowSettings
            storageKey = Config.STORAGE_KEY
        )
    }

    /**
     * The DataStore is built lazily, once per factory on first use, so every createSettings call
     * shares it; DataStore allows only one active instance per file.
     */
    private val dataStore: DataStore<Preferences> by lazy { buildDataStore() }

    private fun preferencesFile(): File {
        return context.preferencesDataStoreFile("secure_prefs")
    }

    private fun buildDataStore(): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(produceFile = { preferencesFile() })
    }
}
