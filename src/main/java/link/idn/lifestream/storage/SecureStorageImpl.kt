/*
 * Stores string values in a FlowSettings store, passing each value through EncryptionUtil with the
 * fixed storageKey on write and the reverse on read; keys are kept as given, and remove and clear
 * go straight to the settings.
 */
package link.idn.lifestream.storage

import com.russhwolf.settings.coroutines.FlowSettings

class SecureStorageImpl(
  private val settings: FlowSettings,
  private val storageKey: String,
) : link.idn.lifestream.storage.SecureStorage {
  override suspend fun putString(
    key: String,
    value: String,
  ) {
    val encryptedValue = EncryptionUtil.encrypt(value, storageKey)
    settings.putString(key, encryptedValue)
  }

  override suspend fun getString(key: String): String? {
    // An absent key gives null here, so no decryption is attempted.
    val encryptedValue = settings.getStringOrNull(key)
    return encryptedValue?.let {
      try {
        EncryptionUtil.decrypt(it, storageKey)
      } catch (_: Exception) {
        // Decryption failed (key mismatch or corruption)
        // Return null instead of crashing
        null
      }
    }
  }

  override suspend fun remove(key: String) {
    settings.remove(key)
  }

  override suspend fun clear() {
    settings.clear()
  }
}
