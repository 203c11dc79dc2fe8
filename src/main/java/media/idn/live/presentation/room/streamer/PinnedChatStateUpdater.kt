package media.idn.live.presentation.room.streamer

class PinnedChatStateUpdater(
  private val state: PinnedChatViewState,
  private val action: Int,
) : (LiveRoomStreamerViewState) -> LiveRoomStreamerViewState {

  override fun invoke(state: LiveRoomStreamerViewState): LiveRoomStreamerViewState {
    when (action) {
      0 -> {
        // this.state is the constructor property; only pinnedChat changes, whatever the action.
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
