package media.idn.news.presentation.home.view

import androidx.annotation.StringRes
import media.idn.core.base.IDataView
import media.idn.core.util.AdsConfig
import media.idn.news.R

/**
 * One highlight chip of the news home: area and value pick the article list it loads (a topic uses
 * area "latest" with its slug as value). A chip shows titleRes when set, else title.
 */
data class SubMenuDataView(
    val area: String,
    val title: String = "",
    @StringRes val titleRes: Int = 0,
    val value: String? = null,
    val type: String? = null,
    val isTopic: Boolean = false,
    val isVisible: Boolean = true,
    val isSelected: Boolean = false,
    val isOnboarding: Boolean = false,
    val isAdsIncluded: Boolean = false,
    val singleAdsOnTop: List<AdsConfig> = emptyList(),
) : IDataView {

    companion object {
        val LATEST = SubMenuDataView(area = "latest", titleRes = R.string.news_home_highlight_latest, isSelected = true)
        val TRENDING = SubMenuDataView(area = "trending", titleRes = R.string.news_home_highlight_trending)
    }
}
