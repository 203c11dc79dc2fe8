/*
 * Acts as a reducer that returns a copy of the streamer view state with chat replaced by the held
 * ChatViewState, whatever the action.
 */
package media.idn.live.presentation.room.streamer

class ChatStateUpdater(
  private val state: ChatViewState,
  private val action: Int,
) : (LiveRoomStreamerViewState) -> LiveRoomStreamerViewState {

  override fun invoke(state: LiveRoomStreamerViewState): LiveRoomStreamerViewState {
    when (action) {
      0 -> {
        // Here this.state is the held chat value, because the parameter named state shadows it.
        return state.copy(chat = this.state)
      }
      1 -> {
        return state.copy(chat = this.state)
      }
      else -> {
        return state.copy(chat = this.state)
      }
    }
  }
}
