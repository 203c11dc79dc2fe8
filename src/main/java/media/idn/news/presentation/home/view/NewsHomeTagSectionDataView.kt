/*
 * Tag section state: loading, hidden and error flags plus tag items, which default to empty. Each
 * tag pairs a slug with a name.
 */
package media.idn.news.presentation.home.view

import media.idn.core.base.IDataView

data class NewsHomeTagSectionDataView(
    val isLoading: Boolean,
    val isHidden: Boolean,
    val isError: Boolean,
    val items: List<Item> = emptyList()
) : IDataView {

    companion object

    data class Item(val slug: String, val name: String): IDataView
}
