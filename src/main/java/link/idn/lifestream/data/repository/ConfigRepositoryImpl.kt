/*
 * Stores one LifestreamConfig as JSON text in SecureStorage: saveConfig encodes and writes it,
 * getConfig reads and decodes it, and clearConfig deletes it.
 */
package link.idn.lifestream.data.repository

import kotlinx.serialization.json.Json
import link.idn.lifestream.domain.model.LifestreamConfig
import link.idn.lifestream.domain.repository.ConfigRepository
import link.idn.lifestream.storage.SecureStorage

/**
 * Implementation of ConfigRepository using secure storage.
 */
class ConfigRepositoryImpl(
    private val secureStorage: SecureStorage
) : ConfigRepository {
    
    override suspend fun getConfig(): LifestreamConfig? {
        val jsonString = secureStorage.getString(CONFIG_KEY)
        return if (jsonString != null) {
            try {
                Json.decodeFromString(LifestreamConfig.serializer(), jsonString)
            } catch (e: Throwable) {
                // Text that cannot be decoded into a LifestreamConfig gives null, the same result
                // as when nothing is stored.
                null
            }
        } else {
            null
        }
    }
    
    override suspend fun saveConfig(config: LifestreamConfig) {
        val jsonString = Json.encodeToString(LifestreamConfig.serializer(), config)
        secureStorage.putString(CONFIG_KEY, jsonString)
    }
    
    override suspend fun clearConfig() {
        secureStorage.remove(CONFIG_KEY)
    }
    
    private companion object {
        /**
         * All three methods use only this key, so each save overwrites the previous config.
         */
        const val CONFIG_KEY = "lifestream_config"
    }
}
