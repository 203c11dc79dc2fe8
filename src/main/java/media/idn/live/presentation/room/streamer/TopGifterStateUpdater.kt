/*
 * Acts as a reducer that returns a copy of the streamer view state with topGifter set to the held
 * AutoDisplayTopGifterViewState, whatever the action.
 */
package media.idn.live.presentation.room.streamer

class TopGifterStateUpdater(
  private val state: AutoDisplayTopGifterViewState,
  private val action: Int,
) : (LiveRoomStreamerViewState) -> LiveRoomStreamerViewState {

  override fun invoke(state: LiveRoomStreamerViewState): LiveRoomStreamerViewState {
    when (action) {
      0 -> {
        // The labelled this picks the held field, because the parameter named state shadows it.
        return state.copy(topGifter = this@TopGifterStateUpdater.state)
      }
      1 -> {
        return state.copy(topGifter = this@TopGifterStateUpdater.state)
      }
      2 -> {
        return state.copy(topGifter = this@TopGifterStateUpdater.state)
      }
      else -> {
       return state.copy(topGifter = this@TopGifterStateUpdater.state)
      }

    }
  }
}
