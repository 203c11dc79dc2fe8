/*
 * Reacts to chat connection changes for the audience view model. On connect it fetches the pinned
 * chat in the view model's scope. On disconnect it marks the state disconnected and logs the
 * event. On reconnect it marks the state reconnected and sends the UI a ChatReconnected effect.
 */
package media.idn.live.presentation.plus.audience

import androidx.lifecycle.viewModelScope
import media.idn.core.util.sentry.IDNLogger
import media.idn.domain.repository.live.ILiveChatRepository
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.util.log.LiveLogger

internal class ChatConnectionListener(
    private val viewModel: LivePlusRoomAudienceViewModel,
) : ILiveChatRepository.ConnectionListener() {
    override fun onConnected() {
        viewModel.launchJob(viewModel.viewModelScope) {
            viewModel.fetchPinnedChat()
        }
    }

    override fun onDisconnected(
        userChatId: String,
        errorMessage: String?,
    ) {
        viewModel.setState(LivePlusRoomAudienceViewState::chatDisconnected)
        // The disconnected state is set first, so it still applies when no room is loaded and
        // logging is skipped.
        val room = viewModel.currentState().room ?: return
        val event =
            LiveLogger.ChatDisconnect(
                room = room,
                roomMode = viewModel.currentState().roomMode,
                chatroomId = userChatId,
                errorMessage = errorMessage,
            )
        IDNLogger.log(event)
    }

    override fun onReconnected() {
        viewModel.setState(LivePlusRoomAudienceViewState::chatReconnected)
        viewModel.sendEffect(BaseLiveRoomAudienceEffect.ChatReconnected)
    }
}
