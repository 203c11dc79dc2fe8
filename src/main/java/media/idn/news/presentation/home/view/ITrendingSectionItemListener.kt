package media.idn.news.presentation.home.view

/**
 * Clicks on one article of the news home trending section, with its position in the section.
 */
interface ITrendingSectionItemListener {
    fun onItemClick(data: NewsHomeDataView, position: Int)
}
