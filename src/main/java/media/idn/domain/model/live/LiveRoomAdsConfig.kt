/*
 * Reads a live room's ad setup from a raw JSON string. The string is parsed once, on first use,
 * and every lazily derived property reads from that one parsed object. Ad unit, size, targeting
 * pairs and a nested flag are each read from it on their own. isEnabled passes it, along with the
 * build's version code and identifiers supplied by the caller, to the shared remote-config check.
 */
package media.idn.domain.model.live

import com.google.gson.JsonObject
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.util.GsonUtil

data class LiveRoomAdsConfig(
    private val rawValue: String,
    private val appBuildConfig: AppBuildConfig,
) {

    /**
     * Parsed lazily so that an unused config never costs a parse, and several properties share one
     * result. If it is null, every derived value falls back to null, empty, false or the default.
     */
    private val jsonValue: JsonObject? by lazy {
        GsonUtil.parseObject(rawValue)
    }

    val adUnitId: String? by lazy {
        jsonValue
            ?.get(AD_UNIT_ID)
            ?.asString
    }

    val adWidth: Int? by lazy {
        jsonValue
            ?.get(AD_WIDTH)
            ?.asInt
    }

    val adHeight: Int? by lazy {
        jsonValue
            ?.get(AD_HEIGHT)
            ?.asInt
    }

    val targetingList: List<Pair<String, String>> by lazy {
        jsonValue
            ?.getAsJsonArray(TARGETING)
            ?.mapNotNull { jsonElement ->
                val jsonObject = jsonElement.asJsonObject
                // Entries lacking either field are dropped rather than failing, so a partly filled
                // targeting array still yields its complete pairs.
                if (
                    jsonObject.get(KEY) != null &&
                    jsonObject.get(VALUE) != null
                ) {
                    jsonObject.get(KEY).asString to jsonObject.get(VALUE).asString
                } else {
                    null
                }
            }
            .orEmpty()
    }

    /**
     * True only when the nested object exists and its flag equals 1. If the object is missing, the
     * chain gives null, and null == 1 is false.
     */
    val isIdnLivePlusEnabled: Boolean by lazy {
        jsonValue
            ?.getAsJsonObject(IDNLIVEPLUS)
            ?.get(ENABLED)
            ?.asInt == 1
    }

    /**
     * With no parsed JSON, this returns DEFAULT_ENABLED, so ads stay on.
     */
    fun isEnabled(userIdentifiers: List<String>) = jsonValue?.let {
        AppRemoteConfig.isConfigEnabled(
            it,
            appBuildConfig.versionCode,
            userIdentifiers,
            DEFAULT_ENABLED,
        )
    } ?: DEFAULT_ENABLED

    companion object {
        private const val KEY = "key"
        private const val VALUE = "value"
        private const val TARGETING = "targeting"
        private const val AD_UNIT_ID = "adUnitId"
        private const val AD_HEIGHT = "adHeight"
        private const val AD_WIDTH = "adWidth"
        private const val IDNLIVEPLUS = "idnliveplus"
        private const val ENABLED = "e"

        private const val DEFAULT_ENABLED = true
    }
}
