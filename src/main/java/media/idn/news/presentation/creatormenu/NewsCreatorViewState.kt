/*
 * Combines basic info, news list and event list states with an optional anchor, null by default.
 */
package media.idn.news.presentation.creatormenu

import media.idn.core.base.IViewState

data class NewsCreatorViewState(
    val basicInfoState: BasicInfoViewState,
    val newsCreatorListState: NewsCreatorListViewState,
    val eventCommunityListState: EventCommunityListViewState,
    val currentAnchor: String? = null,
) : IViewState
