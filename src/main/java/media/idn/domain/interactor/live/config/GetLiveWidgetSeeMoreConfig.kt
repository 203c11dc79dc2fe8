package media.idn.domain.interactor.live.config

import media.idn.domain.model.Result
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * Class to get config for live widget see more config
 *
 * @property appConfigRepository Repository for app config
 */
class GetLiveWidgetSeeMoreConfig(
    private val appConfigRepository: IAppConfigRepository
) {

    /**
     * Get [Result] of see more style and data for carousel
     */
    val carouselConfig by lazy {
        // Yields Result.Error when the key has no config for this build or the text does not parse
        // to a JSON object. A missing label becomes an empty string and a missing
        // minimum_list_count stays null. The url field must be a JSON object; it is serialized
        // back to JSON text rather than read as a string.
        appConfigRepository.getAppRemoteConfig(CAROUSEL_KEY).data.configByBuildType?.let { config ->
            GsonUtil.toJsonObject(config)?.let { json ->

                Result.Success(
                    CarouselConfig(
                        minQuantity = json[MIN_QUANTITY_KEY]?.asInt,
                        label = json[LABEL_KEY]?.asString.orEmpty(),
                        url = GsonUtil.toJson(json[URL_KEY]?.asJsonObject)
                    )
                )
            }
        } ?: Result.Error()
    }

    /**
     * Get [Result] of see more style and data for plus config
     */
    val plusConfig by lazy {
        // Same parsing as carouselConfig but without a label. Each of the three configs is read
        // once, on first access.
        appConfigRepository.getAppRemoteConfig(PLUS_KEY).data.configByBuildType?.let { config ->
            GsonUtil.toJsonObject(config)?.let { json ->

                Result.Success(
                    PlusHorizontalConfig(
                        minQuantity = json[MIN_QUANTITY_KEY]?.asInt,
                        url = GsonUtil.toJson(json[URL_KEY]?.asJsonObject)
                    )
                )
            }
        } ?: Result.Error()
    }

    /**
     * Get [Result] of see more style and data for horizontal config
     */
    val horizontalConfig by lazy {
        // Shares PlusHorizontalConfig with plusConfig; only the remote key differs.
        appConfigRepository.getAppRemoteConfig(HORIZONTAL_KEY).data.configByBuildType?.let { config ->
            GsonUtil.toJsonObject(config)?.let { json ->

                Result.Success(
                    PlusHorizontalConfig(
                        minQuantity = json[MIN_QUANTITY_KEY]?.asInt,
                        url = GsonUtil.toJson(json[URL_KEY]?.asJsonObject)
                    )
                )
            }
        } ?: Result.Error()
    }

    /**
     * Class to hold carousel see more config
     *
     * @property label Label to be delivered to see more screen
     * @property minQuantity Min quantity to show see more button
     * @property url URL if there is any
     */
    data class CarouselConfig(
        val label: String,
        val minQuantity: Int?,
        val url: String
    )

    /**
     * Class to hold plus/horizontal see more config
     *
     * @property minQuantity Min quantity to show see more button
     * @property url URL if there is any
     */
    data class PlusHorizontalConfig(
        val minQuantity: Int?,
        val url: String
    )

    private companion object {
        private const val CAROUSEL_KEY = "live_room_carousel_see_more"
        private const val PLUS_KEY = "live_room_plus_see_more"
        private const val HORIZONTAL_KEY = "live_room_horizontal_see_more"

        /**
         * Field names shared by all three see-more configs.
         */
        private const val MIN_QUANTITY_KEY = "minimum_list_count"
        private const val LABEL_KEY = "label"
        private const val URL_KEY = "url"
    }
}
