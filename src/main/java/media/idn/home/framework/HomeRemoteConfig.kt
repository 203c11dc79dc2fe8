/*
 * Reads home screen settings from app remote config. LiveHomeExploration resolves a boolean flag
 * on first access, while TabMenu fetches and parses its tab list once, at construction, into a
 * list kept in order.
 */
package media.idn.home.framework

import media.idn.core.extension.parseJsonObject
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.model.appConfig.IRemoteConfig
import org.json.JSONArray

sealed class HomeRemoteConfig : IRemoteConfig {

    class LiveHomeExploration(
        private val config: GetAppRemoteConfig,
    ): HomeRemoteConfig() {

        /**
         * Runs once, on the first read: fetch comes first, then the enabled check with default
         * true, and the result is cached after that.
         */
        val liveHomeValue by lazy {
            config.fetch(Key.LIVE_HOME_EXPLORATION)
            config.repository.isRemoteConfigEnabled(config.key, true)
        }

        enum class Key(override val key: String): IRemoteConfig.Key {
            LIVE_HOME_EXPLORATION("live_home_exploration")
        }
    }

    class TabMenu(
        config: GetAppRemoteConfig,
    ): HomeRemoteConfig() {

        val tabs = mutableListOf<Tab>()

        init {
            config.fetch(Key.HOME_TAB)
            // A null config value leaves response null, which sends the code to the four default
            // tabs below.
            val response = config.value()?.parseJsonObject()
            var jsonArray:JSONArray? = response?.getJSONArray("tab")
            if (jsonArray != null) {
                // Tabs keep the JSON array order. A tab shows a badge only if new_badge is present
                // and equals 1, so {"name":"NEWS","new_badge":1} gives Tab(NEWS, true) and a
                // missing field gives false.
                for(i in 0 until jsonArray!!.length()) {
                    val tab = jsonArray.getJSONObject(i)
                    tabs.add(
                        Tab(
                            name = tab.getString("name"),
                            showNewBadge = tab.has("new_badge") && tab.getInt("new_badge") == 1
                        )
                    )
                }
            } else {
                // Default tabs when the remote config has no tab list
                tabs.addAll(
                    listOf(
                        Tab("SHORT_MOVIE", true),
                        Tab("NEWS", false),
                        Tab("LIVE", true),
                        Tab("QUIZ", false),
                    )
                )
            }
        }

        companion object

        data class Tab(
            val name: String?,
            val showNewBadge: Boolean = false,
        )

        enum class Key(override val key: String): IRemoteConfig.Key {
            HOME_TAB("home_tab")
        }
    }
}
