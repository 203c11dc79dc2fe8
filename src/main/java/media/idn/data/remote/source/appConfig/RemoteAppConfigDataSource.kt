/*
 * Wraps Firebase Remote Config. It fetches and activates values, reads them as strings by key, and
 * picks the JSON section for the current build environment. getConfigForEnvironment builds on
 * getConfigString and getEnvironment, and both environment mappings read appBuildConfig.buildType.
 */
package media.idn.data.remote.source.appConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import media.idn.data.base.source.appconfig.IAppConfigDataSource
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.appConfig.IRemoteConfig
import org.json.JSONObject

class RemoteAppConfigDataSource(
    val remoteConfig: FirebaseRemoteConfig,
    val appBuildConfig: AppBuildConfig
): IAppConfigDataSource.Remote {
    /**
     * Sends the task's success flag once fetchAndActivate completes. awaitClose keeps the flow
     * open until the collector cancels.
     */
    override fun fetchRemoteConfig(): Flow<Boolean> = callbackFlow {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task -> trySend(task.isSuccessful) }
        awaitClose()
    }

    override fun getConfigForEnvironment(config: IRemoteConfig.Key): String? {
        return try {
            val rawJson = getConfigString(config)
            // Parses the value, takes object "a", then its child named by the environment. A parse
            // error or missing key returns null; for example, a "debug" build reads a.beta.
            JSONObject(rawJson).getJSONObject("a").getJSONObject(getEnvironment()).toString()
        } catch (e: Exception) {
            null
        }
    }

    override fun getConfigString(config: IRemoteConfig.Key): String {
        return remoteConfig.getString(config.key)
    }

    /**
     * Any build type not listed, including "release", maps to "prod".
     */
    fun getEnvironment(): String {
        return when(appBuildConfig.buildType) {
            BuildType.ALPHA.type -> BuildType.ALPHA.env
            BuildType.BETA.type -> BuildType.BETA.env
            BuildType.DEBUG.type -> BuildType.DEBUG.env
            else -> BuildType.RELEASE.env
        }
    }

    /**
     * For example, "topic" becomes "topic_development" on alpha or debug, "topic_beta" on beta,
     * and stays "topic" otherwise.
     */
    override fun appendEnvironmentSuffix(name: String): String {
        return when(appBuildConfig.buildType){
            BuildType.ALPHA.type, BuildType.DEBUG.type -> "${name}_development"
            BuildType.BETA.type -> "${name}_beta"
            else -> name
        }
    }

    enum class BuildType(val type: String, val env: String) {
        ALPHA("alpha","beta"),
        BETA("beta","beta"),
        DEBUG("debug","beta"),
        RELEASE("release","prod"),
    }
}
