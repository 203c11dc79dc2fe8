package media.idn.domain.model.live

import com.google.gson.JsonObject
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.util.GsonUtil

/**
 * The live room top gifter config: one section for viewers ("audience") and one for the streamer
 * ("streamer"), each switched on for the [account] and build like any remote config entry.
 */
data class LiveRoomTopGifterConfig(
    private val config: String,
    private val account: Account?,
    private val appBuildConfig: AppBuildConfig,
) {

    private val jsonValue: JsonObject? by lazy { GsonUtil.toJsonObject(config) }

    val audienceConfig: Result<DataView> by lazy { section(AUDIENCE) }

    val streamerConfig: Result<DataView> by lazy { section(STREAMER) }

    /**
     * An absent or switched-off section is an error.
     */
    private fun section(key: String): Result<DataView> {
        val json = jsonValue?.get(key)?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return Result.Error()
        if (!AppRemoteConfig.isConfigEnabled(json, appBuildConfig.versionCode, account, true)) {
            return Result.Error()
        }
        val autoDisplay = json.get(AUTO_DISPLAY)?.takeIf { it.isJsonObject }?.asJsonObject?.let {
            AutoDisplay(
                isEnable = AppRemoteConfig.isConfigEnabled(it, appBuildConfig.versionCode, account, false),
                maxCount = it.get(MAX_COUNT)?.takeIf { value -> value.isJsonPrimitive }?.asInt ?: 0,
                intervalTime = it.get(INTERVAL_TIME)?.takeIf { value -> value.isJsonPrimitive }?.asLong,
                oneTime = it.get(ONE_TIME)?.takeIf { value -> value.isJsonPrimitive }?.asInt,
            )
        }
        return Result.Success(
            DataView(
                label = json.get(LABEL)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
                icon = json.get(ICON)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
                autoDisplay = autoDisplay,
            )
        )
    }

    /**
     * What the top gifter button shows, and when the list opens by itself.
     */
    data class DataView(
        val label: String,
        val icon: String,
        val autoDisplay: AutoDisplay?,
    )

    /**
     * oneTime: milliseconds after entering before the list opens once; the streamer's list opens
     * at most maxCount times, intervalTime milliseconds apart.
     */
    data class AutoDisplay(
        val isEnable: Boolean,
        val maxCount: Int,
        val intervalTime: Long?,
        val oneTime: Int?,
    )

    private companion object {
        const val AUDIENCE = "audience"
        const val STREAMER = "streamer"
        const val LABEL = "label"
        const val ICON = "icon"
        const val AUTO_DISPLAY = "auto_display"
        const val MAX_COUNT = "max_count"
        const val INTERVAL_TIME = "interval_time"
        const val ONE_TIME = "one_time"
    }
}
