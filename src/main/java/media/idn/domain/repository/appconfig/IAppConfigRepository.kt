/*
 * Declares access to remote config values and to locally kept app settings: a generated UUID,
 * night mode, geofence and overview version tracking, top gifter and highlight flags, onboarding
 * features and an event tracker map. getRemoteConfig and getAppRemoteConfig are default methods
 * that only forward to getRemoteAppConfig, so an implementation supplies just that one.
 */
package media.idn.domain.repository.appconfig

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.model.appConfig.IRemoteConfig
import media.idn.domain.model.appConfig.NightMode
import media.idn.domain.model.common.FeatureOnboardingCache

interface IAppConfigRepository {

    fun getRemoteConfigValue(config: IRemoteConfig.Key): String?

    fun getRemoteConfigString(config: IRemoteConfig.Key): String?

    fun isRemoteConfigEnabled(config: IRemoteConfig.Key, defaultValue: Boolean): Boolean

    fun observeRemoteConfig(): Flow<*>

    /**
     * Typed as Result.Success, so callers get no error case for this lookup.
     */
    fun getRemoteAppConfig(key: String): Result.Success<AppRemoteConfig>

    fun getRemoteConfig(key: String): Result.Success<AppRemoteConfig> = getRemoteAppConfig(key)

    fun getAppRemoteConfig(key: String): Result.Success<AppRemoteConfig> = getRemoteAppConfig(key)

    fun getGeneratedUuid(): Result<String?>

    fun saveGeneratedUuid(value: String)

    fun getNightMode(): Result.Success<NightMode>

    fun saveNightMode(value: NightMode)

    fun getGeofenceLastVersionCode(): Result.Success<Int>

    fun getGeofenceReminder(): Result.Success<Long>

    fun saveGeofenceReminder(reminder: Long)

    fun resetGeofenceLastVersionCode()

    fun topGifterAutoDisplayEnabled(): Boolean

    /**
     * Pairs with topGifterAutoDisplayEnabled; no method in this interface turns it back on.
     */
    fun hideTopGifterAutoDisplay()

    fun getOverviewLastVersionCode(): Int

    fun saveOverviewLastVersionCode(versionCode: Int)

    fun getOnboardingFeatures(): ArrayList<FeatureOnboardingCache>?

    fun saveOnboardingFeatures(featuresOnboardingToSave: ArrayList<FeatureOnboardingCache>)

    /**
     * Marks the overview as shown; isOverviewPageShown reads this back.
     */
    fun showOverviewPage()

    fun isOverviewPageShown(): Boolean

    fun hideHomeHighlightCreateContent()

    fun isHomeHighlightCreateContentEnabled(): Boolean

    fun isProfileHighlightCreateContentEnabled(): Boolean

    fun getEventTracker(): Map<*, *>

    fun saveEventTracker(value: Map<*, *>)
}
