/*
 * State of the publisher grid: the load status and the publishers last loaded, kept during
 * reloads.
 */
package media.idn.explore.presentation.publisher

import media.idn.core.base.IViewState

data class PublishersViewState(
    val stateStatus: PublisherStateStatus = PublisherStateStatus.Idle,
    val publishers: List<PublisherDataView> = emptyList()
) : IViewState
