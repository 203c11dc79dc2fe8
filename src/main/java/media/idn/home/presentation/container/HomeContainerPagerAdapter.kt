/*
 * Builds the home screen's ViewPager2 pages from the remote-config tab list. init walks
 * tabMenu.tabs in config order and skips names that are not HomeMenu constants. For each known
 * menu it records the next position in both maps and appends a tab template whose badge comes from
 * the config. createFragment then reads the menu at a position and asks the matching feature
 * router for its fragment. Only the live fragment receives additionalContentBundle.
 */
package media.idn.home.presentation.container

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import media.idn.home.framework.HomeRemoteConfig
import media.idn.navigation.HomeMenu
import media.idn.navigation.ILiveRouter
import media.idn.navigation.INewsRouter
import media.idn.navigation.IQuizRouter
import media.idn.navigation.IShortMovieRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class HomeContainerPagerAdapter(
    activity: FragmentActivity,
    private val additionalContentBundle: Bundle?
) : FragmentStateAdapter(activity), KoinComponent {
    private val tabMenu: HomeRemoteConfig.TabMenu by inject()
    private val liveRouter: ILiveRouter by inject()
    private val newsRouter: INewsRouter by inject()
    private val quizRouter: IQuizRouter by inject()
    private val norbeRiaRouter: IShortMovieRouter by inject()

    /**
     * These maps are filled only in init. If the config names a menu twice, tabs gets two entries
     * and menuToPosition keeps the later position.
     */
    val menuToPosition = HashMap<HomeMenu, Int>()
    val positionToMenu = HashMap<Int, HomeMenu>()
    val tabs = arrayListOf<HomeMenuDataView>()

    init {
        tabMenu.tabs.forEach {
            // A null name becomes an empty string, which valueOf rejects, so it ends up as
            // UNKNOWN. Matching is exact and case-sensitive against the enum constant names.
            val tabName = it.name.orEmpty()
            // Tab names that are not known menus map to UNKNOWN and are skipped.
            val menu = try {
                HomeMenu.valueOf(tabName)
            } catch (e: IllegalArgumentException) {
                HomeMenu.UNKNOWN
            }
            if (menu != HomeMenu.UNKNOWN) {
                // The position is read before the add below, so it equals the index the new tab
                // will have. For example, the third known tab gets 2.
                val position = tabs.size
                menuToPosition[menu] = position
                positionToMenu[position] = menu
                when (menu) {
                    // copy keeps the template's title, icon and content description and replaces
                    // only the badge flag with the config value.
                    HomeMenu.NEWS -> tabs.add(HomeMenuDataView.NEWS_TAB.copy(showNewBadge = it.showNewBadge))
                    HomeMenu.LIVE -> tabs.add(HomeMenuDataView.LIVE_TAB.copy(showNewBadge = it.showNewBadge))
                    HomeMenu.QUIZ -> tabs.add(HomeMenuDataView.QUIZ_TAB.copy(showNewBadge = it.showNewBadge))
                    HomeMenu.SHORT_MOVIE -> tabs.add(HomeMenuDataView.SHORT_MOVIE_TAB.copy(showNewBadge = it.showNewBadge))
                    else -> {}
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // The menu is taken from tabs[position].value rather than positionToMenu, so the fragment
        // matches the tab list.
        return when (tabs[position].value) {
            HomeMenu.NEWS -> newsRouter.createNewsFragment()
            HomeMenu.LIVE -> liveRouter.createHomeFragment(additionalContentBundle)
            HomeMenu.QUIZ -> quizRouter.createQuizFragment()
            HomeMenu.SHORT_MOVIE -> norbeRiaRouter.createHomeFragment()
            else -> error("Menu not found on position $position")
        }
    }
}
