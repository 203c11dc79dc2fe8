/*
 * Serves app settings from two places. Remote config values come from the remote data source, and
 * their JSON is turned here into enabled flags with an optional minimum build. Local flags,
 * counters and cached lists live in the cache source's preference helper, read with a fixed key
 * and default, so a flag reads its default until its setter writes the key. Two version-code
 * writers skip the helper and write through the preferences' editor delegate, passing key and
 * value through ObscuredSharedPreferences.encrypt first. Onboarding features and the event tracker
 * are stored as Moshi JSON strings, and a failed serialization is logged and skips the write.
 */
package media.idn.data.repository.appconfig

import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import media.idn.data.cache.ObscuredSharedPreferences
import media.idn.data.cache.source.appConfig.CacheAppConfigDataSource
import media.idn.data.remote.source.appConfig.RemoteAppConfigDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.model.appConfig.IRemoteConfig
import media.idn.domain.model.appConfig.NightMode
import media.idn.domain.model.common.FeatureOnboardingCache
import media.idn.domain.repository.appconfig.IAppConfigRepository
import org.json.JSONObject

class AppConfigRepository constructor(
    val cacheAppConfigDataSource: CacheAppConfigDataSource,
    val remoteAppConfigDataSource: RemoteAppConfigDataSource,
    val appBuildConfig: AppBuildConfig
) : IAppConfigRepository {

    override fun getRemoteConfigValue(config: IRemoteConfig.Key): String? {
        return remoteAppConfigDataSource.getConfigForEnvironment(config)
    }

    override fun getRemoteConfigString(config: IRemoteConfig.Key): String? {
        return remoteAppConfigDataSource.getConfigString(config)
    }

    /**
     * Two JSON shapes are read. An environment object such as {"e":1,"min":500} gives true on
     * build 600 and false on build 400, and a missing or unreadable min becomes 0, which drops the
     * build check. Without that object, the shared config string's suffixed "enabled" key must
     * equal 1. Any exception, such as a missing "e", returns defaultValue.
     */
    override fun isRemoteConfigEnabled(config: IRemoteConfig.Key, defaultValue: Boolean): Boolean {
        return try {
            val configKey = remoteAppConfigDataSource.getConfigForEnvironment(config)
            if (configKey != null) {
                val configJson = JSONObject(configKey)

                val remoteMinVersionCode = try {
                    val configValue = remoteAppConfigDataSource.getConfigForEnvironment(config)
                    if (configValue != null) {
                        JSONObject(configValue).getInt("min")
                    } else {
                        val configString = remoteAppConfigDataSource.getConfigString(config)
                        // Here min_build_number, with the environment suffix, is an object keyed
                        // by platform and read at "android".
                        JSONObject(configString).getJSONObject(remoteAppConfigDataSource.appendEnvironmentSuffix("min_build_number")).getInt("android")
                    }
                } catch (e: Exception) {
                    0
                }
                val currentVersionCode = remoteAppConfigDataSource.appBuildConfig.versionCode
                val remoteKeyE = configJson.getInt("e")
                // Below the minimum version the flag is read inverted
                when {
                    remoteMinVersionCode == 0 -> remoteKeyE == 1
                    currentVersionCode >= remoteMinVersionCode -> remoteKeyE == 1
                    else -> remoteKeyE == 0
                }
            } else {
                val configString = remoteAppConfigDataSource.getConfigString(config)
                JSONObject(configString).getInt(remoteAppConfigDataSource.appendEnvironmentSuffix("enabled")) == 1
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun observeRemoteConfig(): Flow<*> {
        return remoteAppConfigDataSource.fetchRemoteConfig()
    }

    /**
     * The key goes straight to remoteConfig.getString, not through the environment lookup that the
     * flag methods use.
     */
    override fun getRemoteAppConfig(key: String): Result.Success<AppRemoteConfig> {
        val config = remoteAppConfigDataSource.remoteConfig.getString(key)
        return Result.Success(
            AppRemoteConfig(config, appBuildConfig)
        )
    }

    override fun getGeneratedUuid(): Result<String?> {
        return cacheAppConfigDataSource.getGeneratedUuid()
    }

    override fun saveGeneratedUuid(value: String) {
        cacheAppConfigDataSource.preferenceHelper.putString("KEY_PREF_GENERATED_UUID", value)
        Result.Success(Unit)
    }

    /**
     * The stored string must be the name of a NightMode constant or valueOf throws; with nothing
     * stored, the default name NIGHT_MODE_SYSTEM is used.
     */
    override fun getNightMode(): Result.Success<NightMode> {
        val mode = NightMode.valueOf(
            cacheAppConfigDataSource.preferenceHelper.preferences
                .getString("KEY_PREF_NIGHT_MODE_V3", "NIGHT_MODE_SYSTEM").toString()
        )
        return Result.Success(mode)
    }

    override fun saveNightMode(value: NightMode) {
        cacheAppConfigDataSource.preferenceHelper.putString("KEY_PREF_NIGHT_MODE_V3", value.name)
        Result.Success(Unit)
    }

    override fun getGeofenceLastVersionCode(): Result.Success<Int> {
        val versionCode = cacheAppConfigDataSource.preferenceHelper.preferences
            .getInt("KEY_PREF_GEOFENCE_LAST_VERSION_CODE", 0)
        return Result.Success(versionCode)
    }

    override fun getGeofenceReminder(): Result.Success<Long> {
        val reminder = cacheAppConfigDataSource.preferenceHelper.preferences
            .getLong("KEY_PREF_GEOFENCE_REMINDER", 0L)
        return Result.Success(reminder)
    }

    override fun saveGeofenceReminder(reminder: Long) {
        // putLong takes the value before the key, unlike putString and putBoolean.
        cacheAppConfigDataSource.preferenceHelper.putLong(reminder, "KEY_PREF_GEOFENCE_REMINDER")
    }

    override fun resetGeofenceLastVersionCode() {
        // Stores 2161 as the last geofence version code, with key and value obscured
        val editor = cacheAppConfigDataSource.preferenceHelper.preferences.Editor()
        editor.delegate.putString(
            ObscuredSharedPreferences.encrypt("KEY_PREF_GEOFENCE_LAST_VERSION_CODE"),
            ObscuredSharedPreferences.encrypt(2161.toString())
        )
        editor.apply()
    }

    /**
     * Reads true until hideTopGifterAutoDisplay stores false.
     */
    override fun topGifterAutoDisplayEnabled(): Boolean {
        return cacheAppConfigDataSource.preferenceHelper.preferences
            .getBoolean("AUDIENCE_TOP_GIFTER_AUTO_DISPLAY", true)
    }

    override fun hideTopGifterAutoDisplay() {
        cacheAppConfigDataSource.preferenceHelper.putBoolean("AUDIENCE_TOP_GIFTER_AUTO_DISPLAY", false)
    }

    override fun getOverviewLastVersionCode(): Int {
        return cacheAppConfigDataSource.preferenceHelper.preferences
            .getInt("KEY_PREF_OVERVIEW_LAST_VERSION_CODE", 0)
    }

    override fun saveOverviewLastVersionCode(versionCode: Int) {
        // Written through the editor delegate with key and value obscured, the same way
        // resetGeofenceLastVersionCode writes its fixed value.
        val editor = cacheAppConfigDataSource.preferenceHelper.preferences.Editor()
        editor.delegate.putString(
            ObscuredSharedPreferences.encrypt("KEY_PREF_OVERVIEW_LAST_VERSION_CODE"),
            ObscuredSharedPreferences.encrypt(versionCode.toString())
        )
        editor.apply()
    }

    override fun getOnboardingFeatures(): ArrayList<FeatureOnboardingCache>? {
        return cacheAppConfigDataSource.getOnboardingFeatures()
    }

    override fun saveOnboardingFeatures(featuresOnboardingToSave: ArrayList<FeatureOnboardingCache>) {
        // Merge with the cached features, keyed by slug, newer entries winning
        val features = cacheAppConfigDataSource.getOnboardingFeatures()
            ?.associateBy { it.slug }
            ?.toMutableMap()
            ?: LinkedHashMap()
        // associateBy keeps insertion order in a LinkedHashMap, and reassigning an existing slug
        // keeps its place: cached [a1, b1] merged with [b2, c1] gives [a1, b2, c1].
        for (feature in featuresOnboardingToSave) {
            features[feature.slug] = feature
        }
        val featureSet = features.values.toSet()
        // If serialization fails, the error is logged and the stored list is left unchanged.
        val json = try {
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(Set::class.java).toJson(featureSet)
        } catch (e: Exception) {
            Log.d("cek", "Parse to json error from " + featureSet + ": " + e.message)
            null
        }
        if (json != null) {
            cacheAppConfigDataSource.preferenceHelper.putString("KEY_ONBOARDING_FEATURES", json)
        }
    }

    override fun showOverviewPage() {
        cacheAppConfigDataSource.preferenceHelper.putBoolean("KEY_PREF_OVERVIEW_PAGE", true)
    }

    /**
     * False until showOverviewPage stores true.
     */
    override fun isOverviewPageShown(): Boolean {
        return cacheAppConfigDataSource.preferenceHelper.preferences
            .getBoolean("KEY_PREF_OVERVIEW_PAGE", false)
    }

    override fun hideHomeHighlightCreateContent() {
        cacheAppConfigDataSource.preferenceHelper.putBoolean("KEY_PREF_HOME_HIGHLIGHT_CREATE_CONTENT", false)
    }

    override fun isHomeHighlightCreateContentEnabled(): Boolean {
        return cacheAppConfigDataSource.preferenceHelper.preferences
            .getBoolean("KEY_PREF_HOME_HIGHLIGHT_CREATE_CONTENT", true)
    }

    override fun isProfileHighlightCreateContentEnabled(): Boolean {
        return cacheAppConfigDataSource.preferenceHelper.preferences
            .getBoolean("KEY_PREF_PROFILE_HIGHLIGHT_CREATE_CONTENT", true)
    }

    /**
     * Returns an empty map when the key is absent, the JSON can't be parsed, or it parses to null.
     * Moshi's untyped Map adapter reads JSON numbers back as Double, so a saved 3 comes back as
     * 3.0.
     */
    override fun getEventTracker(): Map<*, *> {
        val json = cacheAppConfigDataSource.preferenceHelper.getString("KEY_EVENT_TRACKER")
        if (json != null) {
            val map = try {
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter(Map::class.java).fromJson(json)
            } catch (e: Exception) {
                Log.d("cek", "Parse from json error from " + json + ": " + e.message)
                null
            }
            if (map != null) {
                return map
            }
        }
        return emptyMap<Any?, Any?>()
    }

    override fun saveEventTracker(value: Map<*, *>) {
        // If the map can't be serialized, the failure is logged and the previously stored value
        // remains.
        val json = try {
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(Map::class.java).toJson(value)
        } catch (e: Exception) {
            Log.d("cek", "Parse to json error from " + value + ": " + e.message)
            null
        }
        if (json != null) {
            cacheAppConfigDataSource.preferenceHelper.putString("KEY_EVENT_TRACKER", json)
        }
    }
}
