/*
 * Acts as a reducer that sets both streamer and entrances on a copy of the view state from the
 * held values; the two action branches are the same.
 */
package media.idn.live.presentation.room.streamer

import media.idn.live.presentation.room.LiveRoomEntranceDataView

class StreamerDataStateUpdater(
  private val view: LiveRoomStreamerDataView,
  private val list: ArrayList<LiveRoomEntranceDataView>,
  private val action: Int,
) : (LiveRoomStreamerViewState) -> LiveRoomStreamerViewState {

  override fun invoke(state: LiveRoomStreamerViewState): LiveRoomStreamerViewState {
    when (action) {
      0 -> {
        // The list is stored by reference, not copied.
        return state.copy(streamer = view, entrances = list)
      }
      else -> {
        return state.copy(streamer = view, entrances = list)
      }
    }

  }
}
