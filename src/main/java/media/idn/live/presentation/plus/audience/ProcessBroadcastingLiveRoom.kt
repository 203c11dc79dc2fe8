/*
 * Starts every observer an audience member needs in a live room. Room details, status, chat room,
 * chat and gift events and settings each run in their own coroutine in the caller's scope, in
 * parallel, so none waits on another, and follow info is fetched only for a logged-in user.
 */
package media.idn.live.presentation.plus.audience

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import media.idn.explore.util.LambdaDispatcher
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

class ProcessBroadcastingLiveRoom(
    private val viewModel: LivePlusRoomAudienceViewModel,
    private val room: LiveRoomAudienceDataView.Room
) {
    operator fun invoke(scope: CoroutineScope): Job {
        scope.launch {
            viewModel.observeRoomDetails(room)
        }

        if (viewModel.isLoggedIn()) {
            // This runs in viewModelScope, not in scope, so cancelling scope does not stop the
            // follow-info request.
            viewModel.launchInScope(viewModel.viewModelScope) {
                viewModel.getFollowInfo(room)
            }
        }

        scope.launch {
            viewModel.observeRoomStatus(room)
        }

        room.chatRoomId?.let {
            scope.launch {
                viewModel.observeChatRoom(it)
            }
        }

        scope.launch {
            viewModel.observeChatEvents()
        }

        scope.launch {
            viewModel.observeGiftEvents()
        }

        scope.launch {
            viewModel.observeRoomSettings(room)
        }

        // Only this job is returned, so cancelling it stops the user-event subscription but not
        // the observers above; with no account or uuid it ends without subscribing.
        return scope.launch {
            viewModel.getAccount()
                ?.uuid
                ?.let { uuid ->
                    viewModel.repositories
                        .userEventRepository
                        .subscribe(
                            accountId = uuid,
                            onError = AppsyncErrorLogger(viewModel, 2),
                            listener = LambdaDispatcher(22, viewModel, room)
                        )
                }
        }
    }
}
