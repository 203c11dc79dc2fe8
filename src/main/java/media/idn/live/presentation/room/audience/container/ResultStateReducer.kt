/*
 * Turns a result into the container's status. Kind 0 builds an Empty status from a success's title
 * and message, kind 1 builds one from an error's title and message, and any other kind builds an
 * Error status from the error's type. Only status changes, and rooms keep their value.
 */
package media.idn.live.presentation.room.audience.container

import media.idn.domain.model.Result

class ResultStateReducer(
    val result: Result<*>,
    val kind: Int
) : Function1<LiveRoomAudienceContainerViewState, LiveRoomAudienceContainerViewState> {
    override operator fun invoke(state: LiveRoomAudienceContainerViewState): LiveRoomAudienceContainerViewState {
        when (kind) {
            0 -> {
                val success = result as Result.Success<*>
                return state.copy(
                    status = LiveRoomAudienceContainerViewState.Status.Empty(
                        success.title,
                        success.message
                    )
                )
            }
            1 -> {
                val error = result as Result.Error
                return state.copy(
                    status = LiveRoomAudienceContainerViewState.Status.Empty(
                        error.title,
                        error.message
                    )
                )
            }
            else -> {
                // Here the result must be a Result.Error or the cast throws; the observer later
                // uses this type, where NETWORK opens the connectivity sheet and anything else the
                // server-error sheet.
                return state.copy(
                    status = LiveRoomAudienceContainerViewState.Status.Error(
                        (result as Result.Error).type
                    )
                )
            }
        }
    }
}
