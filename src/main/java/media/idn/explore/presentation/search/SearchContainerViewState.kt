package media.idn.explore.presentation.search

import media.idn.core.base.IViewState

/**
 * The search screen: the recent [keywords] while nothing is searched, the result tabs once
 * [keyword] is searched; [selectedTab] indexes [tabs].
 */
data class SearchContainerViewState(
    val keywords: List<String> = emptyList(),
    val tabs: List<SubMenuDataView> = emptyList(),
    val selectedTab: Int = 0,
    val keyword: String? = null
) : IViewState {
    val showResults: Boolean get() = !keyword.isNullOrBlank()
}
