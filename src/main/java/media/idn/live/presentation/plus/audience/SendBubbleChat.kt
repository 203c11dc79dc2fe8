/*
 * Sends a bubble chat through the view model's chat session and reports the outcome as UI effects.
 */
package media.idn.live.presentation.plus.audience

import media.idn.domain.model.Result
import media.idn.live.presentation.BaseLiveRoomAudienceEffect

class SendBubbleChat(
    private val viewModel: LivePlusRoomAudienceViewModel,
    private val text: CharSequence
) {
    suspend operator fun invoke() {
        when (val chatEvent = viewModel.chatSession.sendBubbleChat(text)) {
            is Result.Success -> {
                viewModel.emitEffect(BaseLiveRoomAudienceEffect.ResetChatEditor)
            }
            is Result.Error -> {
                // Only a forbidden error clears the editor and shows its message, if there is one;
                // any other error emits nothing, so the typed text stays.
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
