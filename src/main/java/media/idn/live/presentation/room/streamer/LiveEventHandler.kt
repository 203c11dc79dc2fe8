/*
 * Forwards each ILiveEvent to the view model on a coroutine in viewModelScope: action 0 goes to
 * handleRoomActivityEvent and any other action to handleRoleAccessEvent.
 */
package media.idn.live.presentation.room.streamer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.domain.model.live.ILiveEvent

class LiveEventHandler(
  private val viewModel: LiveRoomStreamerViewModel,
  private val action: Int,
) : (ILiveEvent) -> Unit {

  override fun invoke(event: ILiveEvent) {
    when (action) {
      0 -> {
        // invoke returns before the handling runs, and the handling stops if viewModelScope is
        // cancelled.
        viewModel.viewModelScope.launch {
            viewModel.handleRoomActivityEvent(event)
        }
      }
      else -> {
        viewModel.viewModelScope.launch {
            viewModel.handleRoleAccessEvent(event)
        }
      }
    }
  }
}
