/*
 * Wraps a view model and one live event, so invoking the object from a coroutine passes that event
 * to handleEvent.
 */
package media.idn.live.presentation.plus.audience

import media.idn.domain.model.live.ILiveEvent

internal class RoleAccessEventLambda(
    val viewModel: LivePlusRoomAudienceViewModel,
    val event: ILiveEvent
) {

    suspend operator fun invoke() {
        viewModel.handleEvent(event)
    }
}
