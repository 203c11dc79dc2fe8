package media.idn.news.presentation.home.view

/**
 * Clicks on one tag of the news home tag section.
 */
interface ITagSectionItemListener {
    fun onItemClick(data: NewsHomeTagSectionDataView.Item)
}
