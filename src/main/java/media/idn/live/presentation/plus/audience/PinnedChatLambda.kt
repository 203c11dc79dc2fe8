/*
 * Fetches the pinned chat for the chat session's room and, on success, maps it together with the
 * streamer's UUID into a pinned-chat state update. Failed fetches are ignored.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.CoroutineScope
import media.idn.domain.model.Result
import media.idn.live.framework.mapper.room.LiveRoomChatMapper

class PinnedChatLambda(private val viewModel: LivePlusRoomAudienceViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val session = viewModel.chatSession
        val result = session.liveChatRepository.fetchPinnedChat(session.roomId)
        if (result is Result.Success) {
            // If no room is in state yet, the fetched pin is discarded.
            val room = (viewModel.currentState() as LivePlusRoomAudienceViewState).room ?: return

            viewModel.updateState(
                PinnedChatStateUpdate(
                    LiveRoomChatMapper
                        .toPinnedChatDataView(result.data, room.streamer.uuid),
                    1,
                )
            )
        }
    }
}
