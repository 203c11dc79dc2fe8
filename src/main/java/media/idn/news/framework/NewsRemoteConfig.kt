/*
 * Each subclass pairs a Key enum of config key strings with Lazy values. Most values come from a
 * provider built with the subclass and a number, and the result is cast to the expected type.
 * HomeNewHeadline reads its boolean directly.
 */
package media.idn.news.framework

import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.model.appConfig.IRemoteConfig
import org.json.JSONObject

/**
 * The news remote config entries. Each reads its entry through its own GetAppRemoteConfig, once,
 * on first use.
 */
sealed class NewsRemoteConfig {

    class Detail(@JvmField val remoteConfig: GetAppRemoteConfig) : NewsRemoteConfig() {
        enum class Key(override val key: String) : IRemoteConfig.Key {
            ADS("article_detail_ads"),
            SWIPE_GESTURE("article_swipe_gesture"),
        }

        @JvmField
        val adsJson: Lazy<JSONObject?> = lazy { NewsDetailConfigProvider(this, 0).invoke() as JSONObject? }
    }

    class Home(@JvmField val remoteConfig: GetAppRemoteConfig) : NewsRemoteConfig() {
        enum class Key(override val key: String) : IRemoteConfig.Key {
            HEADLINE("article_home_headline"),
        }

        /**
         * The non-null cast throws if the provider returns null or a non-Boolean value, and
         * Kotlin's lazy then runs the initializer again on the next access.
         */
        val isHeadlineEnabled: Lazy<Boolean> = lazy { NewsHomeConfigProvider(this, 3).invoke() as Boolean }
    }

    class HomeTagSection(@JvmField val remoteConfig: GetAppRemoteConfig) : NewsRemoteConfig() {
        enum class Key(override val key: String) : IRemoteConfig.Key {
            TAG_SECTION("article_home_tag_section"),
        }

        @JvmField
        val sectionJson: Lazy<JSONObject?> = lazy { NewsHomeConfigProvider(this, 0).invoke() as JSONObject? }
        val isEnabled: Lazy<Boolean> = lazy { NewsHomeConfigProvider(this, 1).invoke() as Boolean }
        /**
         * Same non-null cast rule, with Int: a null or non-Int result throws on access.
         */
        val limit: Lazy<Int> = lazy { NewsHomeConfigProvider(this, 2).invoke() as Int }
    }

    class HomeTrendingSection(@JvmField val remoteConfig: GetAppRemoteConfig) : NewsRemoteConfig() {
        enum class Key(override val key: String) : IRemoteConfig.Key {
            TRENDING_SECTION("article_home_trending_section"),
        }

        @JvmField
        val sectionJson: Lazy<JSONObject?> = lazy { TrendingSectionConfigProvider(this, 0).invoke() as JSONObject? }
        val isEnabled: Lazy<Boolean> = lazy { TrendingSectionConfigProvider(this, 1).invoke() as Boolean }
        val limit: Lazy<Int> = lazy { TrendingSectionConfigProvider(this, 2).invoke() as Int }
    }

    /**
     * Unlike the other entries, remoteConfig here is private and is read without a provider.
     */
    class HomeNewHeadline(private val remoteConfig: GetAppRemoteConfig) : NewsRemoteConfig() {
        enum class Key(override val key: String) : IRemoteConfig.Key {
            NEW_HEADLINE("article_home_new_headline"),
        }

        val isEnabled: Lazy<Boolean> = lazy {
            // GetAppRemoteConfig.getBoolean takes the instance itself, so the key must be set on
            // it first, or the read uses whatever key it held before.
            remoteConfig.key = Key.NEW_HEADLINE
            GetAppRemoteConfig.getBoolean(remoteConfig)
        }
    }
}
