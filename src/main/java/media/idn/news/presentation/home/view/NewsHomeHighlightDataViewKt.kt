/*
 * Lets highlight code use the shared sub-menu data type under its own name.
 */
package media.idn.news.presentation.home.view

typealias NewsHomeHighlightDataView = SubMenuDataView
