/*
 * Holds the screen's slug, load progress and loaded event, which is null until a load succeeds.
 */
package media.idn.explore.presentation.eventdetail

import media.idn.core.base.IViewState

data class EventDetailViewState(
    val slug: String = "",
    val status: EventDetailStatus = EventDetailStatus.Idle,
    val dataView: EventDetailDataView? = null
) : IViewState
