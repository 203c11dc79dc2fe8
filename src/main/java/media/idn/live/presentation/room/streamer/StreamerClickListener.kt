/*
 * Maps clicks on the streamer screen to view model intents, chosen by the action index. Action 0
 * passes the top gifter button's text along. Action 1 opens a bottom sheet from
 * StreamerSheetBuilder and keeps it on the fragment. Actions 2 to 4 send settings, chat bar and
 * unpause intents, and any higher action switches the camera.
 */
package media.idn.live.presentation.room.streamer

import android.view.View
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

// action selects which of the streamer screen's clicks this listener handles
class StreamerClickListener(
  private val fragment: LiveRoomStreamerFragment,
  private val action: Int,
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (action) {
      0 -> {
        // binding is force-unwrapped, so this click must only fire while the fragment's view
        // exists.
        val buttonText = fragment.binding!!.viewTopGifterButton.buttonText
        fragment.viewModel.handleIntent(LiveRoomStreamerIntent.ClickTopGifter(buttonText))
      }
      1 -> {
        val state = fragment.viewModel.currentState
        val streamer = state.data
        // Without streamer data or a startedAt time, the click does nothing.
        if (streamer != null && streamer.startedAt != null) {
          val sheet = IDNBottomSheet(fragment.childFragmentManager, StreamerSheetBuilder(fragment, 1))
          sheet.showSheet(false)
          fragment.bottomSheet = sheet
        }
      }
      2 -> {
        fragment.viewModel.handleIntent(LiveRoomStreamerIntent.ClickSettings)
      }
      3 -> {
        fragment.viewModel.handleIntent(LiveRoomStreamerIntent.ClickChatBar)
      }
      4 -> {
        fragment.viewModel.handleIntent(LiveRoomStreamerIntent.ClickUnpauseVideo)
      }
      else -> {
        fragment.viewModel.handleIntent(LiveRoomStreamerIntent.ClickSwitchCamera)
      }
    }
  }
}
