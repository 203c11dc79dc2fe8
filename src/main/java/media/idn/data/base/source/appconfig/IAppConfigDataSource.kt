/*
 * Splits app configuration into a Remote part for remote config values and a Cache part for what
 * the device keeps.
 */
package media.idn.data.base.source.appconfig

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.DeviceInfo
import media.idn.domain.model.appConfig.IRemoteConfig
import media.idn.domain.model.common.FeatureOnboardingCache

interface IAppConfigDataSource {

    /** Remote config values (per environment). */
    interface Remote {
        fun fetchRemoteConfig(): Flow<Boolean>

        fun getConfigForEnvironment(config: IRemoteConfig.Key): String?

        fun getConfigString(config: IRemoteConfig.Key): String

        fun appendEnvironmentSuffix(name: String): String
    }

    /** What the device keeps: its encrypted identity, the generated uuid, onboarding features. */
    interface Cache {
        suspend fun getEncryptedDeviceInfo(): Result<DeviceInfo>

        /**
         * Synchronous, unlike getEncryptedDeviceInfo, yet still wrapped in Result so that a
         * failure reaches the caller as a value.
         */
        fun getGeneratedUuid(): Result<String>

        /**
         * Null is a possible answer here, apart from an empty list.
         */
        fun getOnboardingFeatures(): ArrayList<FeatureOnboardingCache>?
    }
}
