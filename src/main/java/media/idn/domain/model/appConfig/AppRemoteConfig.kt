package media.idn.domain.model.appConfig

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import media.idn.domain.model.account.Account
import media.idn.domain.util.GsonUtil

/**
 * One remote config value. The value is a JSON object with one entry per build type
 * ("release", "debug", ...); [configByBuildType] is the entry for this build. An entry may hold
 * "e" (1 or true enables it), "v" (lowest version code it applies to) and "u" (user uuids or
 * usernames it is limited to).
 */
class AppRemoteConfig(
    val rawValue: String,
    private val appBuildConfig: AppBuildConfig
) {

    /**
     * The entry for this build type as text, or null when the value has none.
     */
    val configByBuildType: String?
        get() {
            val element = GsonUtil.toJsonObject(rawValue)?.get(appBuildConfig.buildType) ?: return null
            return when {
                element.isJsonNull -> null
                element.isJsonPrimitive -> element.asString
                else -> element.toString()
            }
        }

    fun isConfigEnabled(account: Account?, defaultValue: Boolean): Boolean {
        val config = GsonUtil.toJsonObject(configByBuildType) ?: return defaultValue
        return isConfigEnabled(config, appBuildConfig.versionCode, account, defaultValue)
    }

    companion object {
        private const val ENABLED = "e"
        private const val MIN_VERSION = "v"
        private const val USERS = "u"

        @JvmStatic
        fun isConfigEnabled(
            config: JsonObject,
            versionCode: Int,
            account: Account?,
            defaultValue: Boolean
        ): Boolean = isConfigEnabled(
            config,
            versionCode,
            listOfNotNull(account?.uuid, account?.username),
            defaultValue
        )

        /**
         * Without an "e" entry the default applies. A version below "v" or a user outside a
         * non-empty "u" list turns the config off.
         */
        @JvmStatic
        fun isConfigEnabled(
            config: JsonObject,
            versionCode: Int,
            userIdentifiers: List<String>,
            defaultValue: Boolean
        ): Boolean {
            val enabled = config.get(ENABLED)?.let(::readFlag) ?: return defaultValue
            if (!enabled) return false
            val minVersion = config.get(MIN_VERSION)?.takeIf { it.isJsonPrimitive }?.asInt
            if (minVersion != null && versionCode < minVersion) return false
            val users = config.get(USERS)?.takeIf { it.isJsonArray }?.asJsonArray
                ?.mapNotNull { user -> user.takeIf { it.isJsonPrimitive }?.asString }
            if (!users.isNullOrEmpty() && users.none { it in userIdentifiers }) return false
            return true
        }

        private fun readFlag(element: JsonElement): Boolean? {
            if (!element.isJsonPrimitive) return null
            val primitive = element.asJsonPrimitive
            return when {
                primitive.isBoolean -> primitive.asBoolean
                primitive.isNumber -> primitive.asInt == 1
                else -> primitive.asString == "1" || primitive.asString == "true"
            }
        }
    }
}
