/*
 * Logs a failed live event through LiveRoomStreamerViewModel.logEventError, tagged with the view
 * model's current streamer; every action value takes the same path.
 */
package media.idn.live.presentation.room.streamer

class EventErrorLogger(
  private val viewModel: LiveRoomStreamerViewModel,
  private val action: Int,
) : (String, Throwable) -> Unit {

  override fun invoke(eventName: String, error: Throwable) {
    when (action) {

      0 -> {
        // If the state has no streamer, the error is dropped without logging.
        val streamer = viewModel.state.streamer ?: return
        LiveRoomStreamerViewModel.logEventError(streamer, eventName, error.message)
      }
      1 -> {
        val streamer = viewModel.state.streamer ?: return
        LiveRoomStreamerViewModel.logEventError(streamer, eventName, error.message)
      }
      else -> {
        val streamer = viewModel.state.streamer ?: return
        LiveRoomStreamerViewModel.logEventError(streamer, eventName, error.message)
      }

    }
  }
}
