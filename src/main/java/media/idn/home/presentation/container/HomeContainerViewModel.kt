/*
 * Keeps the home container's selection state as plain mutable fields that outlive configuration
 * changes, along with the injected live exploration config.
 */
package media.idn.home.presentation.container

import androidx.lifecycle.ViewModel
import media.idn.home.framework.HomeRemoteConfig
import media.idn.navigation.HomeMenu
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeContainerViewModel : ViewModel(), KoinComponent {
    val liveHomeExploration: HomeRemoteConfig.LiveHomeExploration by inject()

    var isFirstLoad = false
    var selectedPosition = 0
    var selectedTab = HomeMenuDataView.NEWS_TAB
    var selectedMenu: HomeMenu? = null
}
