/*
 * Subscribes to settings updates for the given room, passes each update to the view model's
 * settings handler and logs errors. It returns whatever subscribe returns.
 */
package media.idn.live.presentation.plus.audience

import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

internal fun registerRoomListeners(
    viewModel: LivePlusRoomAudienceViewModel,
    room: LiveRoomAudienceDataView.Room
) = viewModel.repositories.roomSettings.subscribe(
    roomId = room.roomIdentifier,
    onError = { viewModel.logAppsyncError("AppsyncError on Room Settings", it) },
    onRoomSettingsUpdated = viewModel::onRoomSettingsChanged
)
