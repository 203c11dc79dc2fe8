/*
 * Pairs a list state with its page number, defaulting to zero.
 */
package media.idn.news.presentation.creatormenu

import media.idn.core.base.IViewState

data class NewsCreatorListViewState(
    val state: NewsCreatorListState,
    val page: Int = 0,
) : IViewState
