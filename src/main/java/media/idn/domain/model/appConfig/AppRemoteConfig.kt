package media.idn.domain.model.appConfig

import com.google.gson.JsonObject
import media.idn.domain.model.account.Account
import media.idn.domain.util.GsonUtil

/**
 * One remote config value as fetched. The value holds an object "a" with one entry per
 * environment: "beta" for alpha, beta and debug builds, "prod" for release builds.
 * [configByBuildType] is this build's entry. An entry switches its feature with "e" (1 is on) and
 * may name the lowest version code the switch applies to with "min", below which "e" reads
 * inverted; "u" may limit the feature to the listed user uuids or usernames.
 */
class AppRemoteConfig(
    val rawValue: String,
    private val appBuildConfig: AppBuildConfig,
) {

    /**
     * This environment's entry as JSON text; null when the value has none.
     */
    val configByBuildType: String?
        get() = GsonUtil.toJsonObject(rawValue)
            ?.getAsJsonObject(ALL)
            ?.get(environment(appBuildConfig.buildType))
            ?.takeIf { it.isJsonObject }
            ?.toString()

    /**
     * Whether this build's entry turns the feature on for [account]; [defaultValue] when there is
     * no entry or it has no switch.
     */
    fun isConfigEnabled(account: Account?, defaultValue: Boolean): Boolean {
        val config = GsonUtil.toJsonObject(configByBuildType) ?: return defaultValue
        return isConfigEnabled(config, appBuildConfig.versionCode, account, defaultValue)
    }

    companion object {
        private const val ALL = "a"
        private const val ENABLED = "e"
        private const val MIN_VERSION = "min"
        private const val USERS = "u"

        /**
         * The entry key for a build type.
         */
        @JvmStatic
        fun environment(buildType: String): String = when (buildType) {
            "alpha", "beta", "debug" -> "beta"
            else -> "prod"
        }

        @JvmStatic
        fun isConfigEnabled(
            jsonObject: JsonObject,
            versionNumber: Int,
            account: Account?,
            defaultValue: Boolean,
        ): Boolean = isConfigEnabled(
            jsonObject,
            versionNumber,
            listOfNotNull(account?.uuid, account?.username),
            defaultValue,
        )

        /**
         * An entry without a numeric "e" gives [defaultValue]. From version "min" on (or without
         * "min"), "e" 1 is on; below it, "e" 0 is on. A non-empty "u" list turns the feature off
         * for users not in it.
         */
        @JvmStatic
        fun isConfigEnabled(
            jsonObject: JsonObject,
            versionNumber: Int,
            userIdentifiers: List<String>,
            defaultValue: Boolean,
        ): Boolean {
            val enabled = jsonObject.get(ENABLED)
                ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }
                ?.asInt
                ?: return defaultValue
            val minVersion = jsonObject.get(MIN_VERSION)
                ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }
                ?.asInt
                ?: 0
            val isOn = if (minVersion == 0 || versionNumber >= minVersion) enabled == 1 else enabled == 0
            if (!isOn) return false
            val users = jsonObject.get(USERS)
                ?.takeIf { it.isJsonArray }
                ?.asJsonArray
                ?.mapNotNull { user -> user.takeIf { it.isJsonPrimitive }?.asString }
            return users.isNullOrEmpty() || users.any { it in userIdentifiers }
        }
    }
}
