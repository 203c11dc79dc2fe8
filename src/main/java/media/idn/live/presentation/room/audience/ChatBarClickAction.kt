/*
 * Zero-argument callback that forwards a chat bar click to the fragment's view model as the
 * ClickChatBar intent.
 */
package media.idn.live.presentation.room.audience

import media.idn.live.presentation.BaseLiveRoomAudienceIntent

class ChatBarClickAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickChatBar)
    }
}
