/*
 * Sets the chat session's room id from the room slug and its chat room id, then connects with
 * listeners that report back to the view model.
 */
package media.idn.live.presentation.plus.audience

internal suspend fun connectToChatRoom(viewModel: LivePlusRoomAudienceViewModel, chatRoomId: String) {
    viewModel.apply {
        chatSession.apply {
            this.roomId = viewModel.roomSlug
            this.chatRoomId = chatRoomId
            connect(ConnectToChatConnectionListener(viewModel), ConnectToChatEventListener(viewModel))
        }
    }
}
