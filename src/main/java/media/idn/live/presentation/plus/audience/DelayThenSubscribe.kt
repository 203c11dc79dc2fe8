/*
 * Waits two seconds, then subscribes to events for the given room, logging errors and a successful
 * subscription through the view model.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.delay
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

internal suspend fun delayThenSubscribe(
    viewModel: LivePlusRoomAudienceViewModel,
    room: LiveRoomAudienceDataView.Room
) {
    // If the coroutine is cancelled during this wait, the subscription never starts.
    delay(2000L)
    viewModel.repositories.roomEvents.subscribe(
        roomId = room.roomIdentifier,
        onError = { throwable ->
            viewModel.logAppsyncError("AppsyncError on Subscribe Room", throwable)
        },
        onSubscribed = viewModel::logRoomEventSubscribed
    )
}
