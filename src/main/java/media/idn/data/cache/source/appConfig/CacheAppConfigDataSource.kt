/*
 * Builds and caches app-config data for this device: an encrypted device id and optional secret
 * taken from a fingerprint engine, a stored generated UUID, and a stored list of onboarding
 * features. Encrypted device info is computed once and kept in memory, so later calls skip
 * fingerprinting and encryption. A failed attempt stores nothing, so the next call tries again.
 * The UUID and feature methods only read preference strings, and nothing in this class writes
 * them.
 */
package media.idn.data.cache.source.appConfig

import android.content.Context
import android.util.Log

import com.google.gson.JsonParser
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import media.idn.config.SecureEnvs
import media.idn.data.base.source.appconfig.IAppConfigDataSource
import media.idn.data.cache.PreferenceHelper
import media.idn.data.remote.util.AESUtil
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.appConfig.DeviceInfo
import media.idn.domain.model.common.FeatureOnboardingCache
import media.idn.fingerprinting.FingerprintResult
import media.idn.fingerprinting.engines.IDNFingerprintEngine

class CacheAppConfigDataSource(
    private val context: Context,
    val preferenceHelper: PreferenceHelper,
    private val fingerprintEngine: IDNFingerprintEngine,
) : IAppConfigDataSource.Cache {

    /**
     * Null until the first successful getEncryptedDeviceInfo call, and never reset here.
     */
    private var deviceInfo: DeviceInfo? = null

    override suspend fun getEncryptedDeviceInfo(): Result<DeviceInfo> {
        return if (deviceInfo != null) {
            Result.Success(deviceInfo!!)
        } else {
            // The same key encrypts both the device id and the secret.
            val encryptionKey = SecureEnvs.getEncryptionKey(context)

            when (val result = fingerprintEngine.getFingerprint()) {
                is FingerprintResult.Success -> {
                    // A null from encrypting the id fails the whole call with an error.
                    val encryptedDeviceId = AESUtil.encrypt(result.deviceId, encryptionKey)

                    if (encryptedDeviceId == null) {
                        Result.Error(message = "Error in encrypting device id")
                    } else {
                        // A missing fingerprint secret, or a null from encrypting it, becomes a
                        // null deviceSecret rather than an error.
                        val encryptedDeviceSecret =
                            result.data?.let { AESUtil.encrypt(it, encryptionKey) }
                        val deviceInfo = DeviceInfo(
                            deviceId = encryptedDeviceId,
                            deviceSecret = encryptedDeviceSecret
                        )
                        // The qualified name is needed because the local deviceInfo shadows the
                        // field.
                        this@CacheAppConfigDataSource.deviceInfo = deviceInfo
                        Result.Success(deviceInfo)
                    }
                }

                is FingerprintResult.Error -> {
                    // The engine's description becomes the error message, and nothing is cached.
                    Result.Error(message = result.description)
                }
            }
        }
    }

    /**
     * A missing key gives an EMPTY error rather than a null success, so callers can tell "never
     * stored" from a value. A stored empty string still counts as success.
     */
    override fun getGeneratedUuid(): Result<String> {
        val generatedUUID = preferenceHelper.getString(KEY_PREF_GENERATED_UUID)
        return if (generatedUUID != null) {
            Result.Success(generatedUUID)
        } else {
            Result.Error(type = ResultError.EMPTY)
        }
    }

    override fun getOnboardingFeatures(): ArrayList<FeatureOnboardingCache>? {
        val featuresString = preferenceHelper.getString(KEY_ONBOARDING_FEATURES)
        return if (featuresString != null) {
            // The stored text must parse as a JSON array, or parseString or asJsonArray throws
            // outside the per-item try below.
            val jsonArray = JsonParser.parseString(featuresString).asJsonArray
            val result = arrayListOf<FeatureOnboardingCache>()
            jsonArray.forEach {
                // Each element goes back to text so Moshi can decode it on its own.
                val jsonItem = it.toString()
                val item = try {
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(FeatureOnboardingCache::class.java)
                        .fromJson(jsonItem)
                } catch (e: Exception) {
                    Log.d("cek", "Parse from json error from $jsonItem: ${e.message}")
                    // A bad element is skipped, not fatal: an array of three with one malformed
                    // entry yields a list of two.
                    null
                }
                item?.let { feature ->
                    result.add(feature)
                }
            }
            // An empty array gives an empty list, while a missing key gives null.
            result
        } else null
    }

    companion object {
        private const val KEY_PREF_GENERATED_UUID = "KEY_PREF_GENERATED_UUID"
        private const val KEY_ONBOARDING_FEATURES = "KEY_ONBOARDING_FEATURES"
    }
}
