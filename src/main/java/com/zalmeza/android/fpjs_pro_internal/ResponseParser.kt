/*
 * Decrypts a config response, reads it as UTF-8 JSON and builds a ParsedConfig that holds a
 * BoostConfig and a config type. Decryption errors and any exception during parsing come back as
 * an Err rather than being thrown. Each BoostConfig field is read from the nested config object,
 * so a response carrying only some keys changes only those fields. The previous config is passed
 * in by the caller.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject
import java.util.Locale

internal class ResponseParser(private val decryptor: Decryptor) : ConfigParser {

    fun parseResponse(value: ByteArray, previous: BoostConfig): Outcome<ParsedConfig, Throwable> {
        val decrypted: Outcome<ByteArray, Throwable> = try {
            Ok(decryptor.decrypt(value))
        } catch (e: Throwable) {
            Err(e)
        }
        return when (decrypted) {
            is Ok -> try {
                // String decoding replaces malformed UTF-8 instead of rejecting it, so a bad
                // payload usually fails in JSONObject rather than here.
                val json = JSONObject(String(decrypted.value, Charsets.UTF_8))
                val configType = ConfigTypeKey.getName()
                val stringTypeValue = JsonFields.readString(configType, json)
                // The read value is lowercased with Locale.ROOT before comparing, so
                // locale-specific case rules cannot break the match. A missing type field gives
                // null, which never matches and yields UnexpectedConfigType.
                val configTypeValue: ConfigType =
                    if (stringTypeValue?.lowercase(Locale.ROOT) == ExpectedConfigTypeName.getName()) {
                        ExpectedConfigType
                    } else {
                        UnexpectedConfigType()
                    }

                // optJSONObject returns null when the key is absent or is not an object. In that
                // case every field below takes its previous value.
                val product = json.optJSONObject(ConfigObjectKey.getName())

                // Values missing from the response fall back to the previous config.
                BoostConfig(
                    isDeviceDroppedActive = product?.let { JsonFields.readBoolean(IsDeviceDroppedActiveKey.getName(), it) }
                        ?: previous.isDeviceDroppedActive,
                    deviceDroppedCacheTimeout = product?.let { JsonFields.readLong(DeviceDroppedCacheTimeoutKey.getName(), it) }
                        ?: previous.deviceDroppedCacheTimeout,
                    isDeviceTrackedActive = product?.let { JsonFields.readInt(IsDeviceTrackedActiveKey.getName(), it) }
                        ?: previous.isDeviceTrackedActive,
                    inactiveCacheTime = product?.let { JsonFields.readInt(InactiveCacheTimeKey.getName(), it) }
                        ?: previous.inactiveCacheTime,
                    isDeviceThrottled = product?.let { JsonFields.readBoolean(IsDeviceThrottledKey.getName(), it) }
                        ?: previous.isDeviceThrottled,
                    throttleCacheTimeout = product?.let { JsonFields.readLong(ThrottleCacheTimeoutKey.getName(), it) }
                        ?: previous.throttleCacheTimeout,
                    initialTimeout = product?.let { JsonFields.readInt(InitialTimeoutKey.getName(), it) }
                        ?: previous.initialTimeout,
                    delayTimeout = product?.let { JsonFields.readInt(DelayTimeoutKey.getName(), it) }
                        ?: previous.delayTimeout,
                    activeDuration2 = product?.let { JsonFields.readBoolean(ActiveDuration2Key.getName(), it) }
                        ?: previous.activeDuration2,
                    activeDuration3 = product?.let { JsonFields.readBoolean(ActiveDuration3Key.getName(), it) }
                        ?: previous.activeDuration3,
                    activeDuration4 = product?.let { JsonFields.readLong(ActiveDuration4Key.getName(), it) }
                        ?: previous.activeDuration4,
                    minInterval4AndEnoughFiles = product?.let { JsonFields.readInt(MinInterval4AndEnoughFilesKey.getName(), it) }
                        ?: previous.minInterval4AndEnoughFiles,
                    isEIOEnabled = product?.let { JsonFields.readBoolean(IsEIOEnabledKey.getName(), it) }
                        ?: previous.isEIOEnabled,
                    isTokenPassAvailable = product?.let { JsonFields.readBoolean(IsTokenPassAvailableKey.getName(), it) }
                        ?: previous.isTokenPassAvailable
                ).run {
                    // An unexpected config type still produces an Ok here. The type is only
                    // checked afterwards, for example in CacheStoreAction before caching.
                    Ok(
                        ParsedConfig(
                            boostConfig = this,
                            configType = configTypeValue
                        )
                    )
                }
            } catch (e: Throwable) {
                Err(e)
            }
            is Err -> decrypted
        }
    }
}
