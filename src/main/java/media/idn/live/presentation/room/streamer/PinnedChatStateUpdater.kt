/*
 * Acts as a reducer that returns a copy of the streamer view state with pinnedChat set to the held
 * value, whatever the action.
 */
package media.idn.live.presentation.room.streamer

import media.idn.live.presentation.room.LiveRoomPinnedChatDataView

class PinnedChatStateUpdater(
  private val state: LiveRoomPinnedChatDataView?,
  private val action: Int,
) : (LiveRoomStreamerViewState) -> LiveRoomStreamerViewState {

  override fun invoke(state: LiveRoomStreamerViewState): LiveRoomStreamerViewState {
    when (action) {
      0 -> {
        // A null held value clears the pinned chat.
        return state.copy(pinnedChat = this.state)
      }
      1 -> {
        return state.copy(pinnedChat = this.state)
      }
      else -> {
        return state.copy(pinnedChat = this.state)
      }
    }
  }
}
