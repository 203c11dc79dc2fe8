package media.idn.explore.framework

import com.google.gson.Gson
import com.google.gson.JsonArray
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.model.appConfig.IRemoteConfig
import media.idn.explore.presentation.explore.view.TrueIDDataView

/** The explore settings the remote config holds. */
sealed class ExploreRemoteConfig {

    /**
     * The TrueID banners of the explore tab: a JSON list of {"image", "link"} under
     * "explore_trueid"; none when it is unset or empty.
     */
    class TrueId(private val appConfigRepository: IAppConfigRepository) : ExploreRemoteConfig() {

        fun banners(): List<TrueIDDataView> {
            val json = appConfigRepository.getRemoteConfigString(Key.TRUE_ID)
                ?.takeIf { it.isNotBlank() } ?: return emptyList()
            return Gson().fromJson(json, JsonArray::class.java).map { element ->
                val banner = element.asJsonObject
                TrueIDDataView(banner.get("image").asString, banner.get("link").asString)
            }
        }

        enum class Key(override val key: String) : IRemoteConfig.Key {
            TRUE_ID("explore_trueid")
        }
    }
}
