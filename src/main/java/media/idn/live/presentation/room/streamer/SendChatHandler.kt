/*
 * Turns a chat message from the input into a view model intent, choosing SendPinChat when pinned
 * is true and SendChat otherwise.
 */
package media.idn.live.presentation.room.streamer

class SendChatHandler(
  private val fragment: LiveRoomStreamerFragment,
) : (CharSequence, Boolean, Boolean) -> Unit {

  override fun invoke(message: CharSequence, pinned: Boolean, temporary: Boolean) {

    if (pinned) {
      fragment.viewModel.handleIntent(LiveRoomStreamerIntent.SendPinChat(message))
    } else {
      fragment.viewModel.handleIntent(LiveRoomStreamerIntent.SendChat(message))
    }
  }
}
