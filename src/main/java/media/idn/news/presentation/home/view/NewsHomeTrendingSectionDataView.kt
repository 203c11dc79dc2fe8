/*
 * Trending section state: loading, hidden and error flags plus news items, which default to empty.
 */
package media.idn.news.presentation.home.view

import media.idn.core.base.IDataView

data class NewsHomeTrendingSectionDataView(
    val isLoading: Boolean,
    val isHidden: Boolean,
    val isError: Boolean,
    val items: List<NewsHomeDataView> = emptyList()
) : IDataView {

    companion object
}
