/*
 * Describes one home tab: the menu it stands for, optional title and icon resources, a new-badge
 * flag and a fixed content description string. The companion holds four templates that callers
 * copy to change fields such as the badge.
 */
package media.idn.home.presentation.container

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import media.idn.home.R
import media.idn.navigation.HomeMenu

data class HomeMenuDataView(
    val value: HomeMenu,
    @StringRes val title: Int?,
    @DrawableRes val icon: Int?,
    val showNewBadge: Boolean = false,
    val contentDescription: String,
) {
    companion object {
        val NEWS_TAB = HomeMenuDataView(
            value = HomeMenu.NEWS,
            title = R.string.title_news,
            icon = R.drawable.selector_news_mainbar_item_nav_color,
            contentDescription = "Home_TabHeader_News"
        )

        val LIVE_TAB = HomeMenuDataView(
            value = HomeMenu.LIVE,
            title = null,
            icon = R.drawable.selector_live_mainbar_item_nav_color,
            contentDescription = "Home_TabHeader_Live"
        )

        val QUIZ_TAB = HomeMenuDataView(
            value = HomeMenu.QUIZ,
            title = R.string.title_quiz,
            icon = R.drawable.selector_quiz_mainbar_item_nav_color,
            showNewBadge = false,
            contentDescription = "Home_TabHeader_Quiz"
        )

        val SHORT_MOVIE_TAB = HomeMenuDataView(
            value = HomeMenu.SHORT_MOVIE,
            title = R.string.title_short_movie,
            icon = R.drawable.selector_norberia_mainbar_item_nav_color,
            contentDescription = "Home_TabHeader_NorbeRia"
        )
    }
}
