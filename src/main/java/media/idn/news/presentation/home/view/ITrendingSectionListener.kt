/*
 * Callbacks for a trending section: a header tap, an article tap with its position, and a footer
 * tap.
 */
package media.idn.news.presentation.home.view

interface ITrendingSectionListener {

    fun onHeaderClick()

    fun onItemClick(view: NewsHomeDataView, position: Int)

    fun onFooterClick()
}
