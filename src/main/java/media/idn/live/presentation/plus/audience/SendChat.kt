/*
 * Sends a chat message through the chat session, clears the editor on success and publishes the
 * sent message after revalidating it against the room.
 */
package media.idn.live.presentation.plus.audience

import media.idn.domain.model.Result
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

class SendChat(
    private val viewModel: LivePlusRoomAudienceViewModel,
    private val text: CharSequence,
    private val room: LiveRoomAudienceDataView.Room
) {
    suspend operator fun invoke() {
        when (val chatEvent = viewModel.chatSession.sendChat(text)) {
            is Result.Success -> {
                viewModel.emitEffect(BaseLiveRoomAudienceEffect.ResetChatEditor)
                // The editor is reset first, and ChatSent is emitted only when the session
                // returned data, after that data is passed through revalidateChat for this room.
                chatEvent.data?.let {
                    viewModel.emitEffect(
                        BaseLiveRoomAudienceEffect.ChatSent(
                            data = viewModel.revalidateChat(room, it)
                        )
                    )
                }
            }
            is Result.Error -> {
                // Only a forbidden error resets the editor and surfaces its message when present;
                // any other error leaves the editor untouched.
                when (chatEvent.systemMessage) {
                    "forbidden" -> {
                        viewModel.emitEffect(BaseLiveRoomAudienceEffect.ResetChatEditor)
                        chatEvent.message?.let {
                            viewModel.emitEffect(BaseLiveRoomAudienceEffect.SendChatError(it))
                        }
                    }
                }
            }
        }
    }
}
