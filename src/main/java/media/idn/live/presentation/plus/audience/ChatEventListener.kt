/*
 * Forwards incoming chat events to the audience view model's handleEvent inside launched jobs.
 * When a chat room is joined, it marks the state joined and, if the streamer tier config has a
 * message of the day, shows that as a system message. It then runs afterChatJoined.
 */
package media.idn.live.presentation.plus.audience

import androidx.lifecycle.viewModelScope
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.repository.live.ILiveChatRepository
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.room.LiveRoomSystemMessageDataView

internal class ChatEventListener(
    private val viewModel: LivePlusRoomAudienceViewModel,
) : ILiveChatRepository.EventListener() {
    override fun onEventReceived(event: ILiveEvent) {
        viewModel.launchJob(viewModel.viewModelScope) {
            viewModel.handleEvent(event)
        }
    }

    override fun onChatJoined(chatRoomId: String) {
        viewModel.setState(LivePlusRoomAudienceViewState::chatJoined)

        val chatConfig = viewModel.streamerTierLazy.value
        val motd = chatConfig.motd

        if (motd != null) {
            val systemMessage = LiveRoomSystemMessageDataView(motd = motd)
            viewModel.sendEffect(BaseLiveRoomAudienceEffect.NewSystemMessage(systemMessage))
        }

        // afterChatJoined starts only after the joined state and any system message effect have
        // been issued.
        viewModel.launchJob(viewModel.viewModelScope) {
            viewModel.afterChatJoined()
        }
    }
}
