/*
 * Pairs the event community list state with a page number starting at zero.
 */
package media.idn.news.presentation.creatormenu

import media.idn.core.base.IViewState

data class EventCommunityListViewState(
    val state: EventCommunityListState,
    val page: Int = 0,
) : IViewState
