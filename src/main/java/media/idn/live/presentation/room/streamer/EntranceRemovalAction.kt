/*
 * Serves as a completion callback for a shown entrance. Actions 0 and 1 remove the entry from the
 * fragment's pinnedChats and redraw the entrance effects. Any other action removes it from
 * entranceQueue and shows the queue's next entry in the large entrance view.
 */
package media.idn.live.presentation.room.streamer

import media.idn.live.databinding.FragmentLiveRoomStreamerBinding
import media.idn.live.presentation.room.LiveRoomEntranceDataView

class EntranceRemovalAction(
  private val fragment: LiveRoomStreamerFragment,
  private val view: LiveRoomEntranceDataView,
  private val binding: FragmentLiveRoomStreamerBinding,
  private val action: Int,
) : () -> Unit {

  override fun invoke() {
    when (action) {
      0 -> {
        fragment.pinnedChats.remove(view)
        fragment.updateEntranceEffects(binding)
      }
      1 -> {
        fragment.pinnedChats.remove(view)
        fragment.updateEntranceEffects(binding)
      }
      else -> {
        // The finished entry is removed before the head is read, so it is not shown again.
        fragment.entranceQueue.remove(view)
        // When the queue is empty, nothing is bound and the chain stops here.
        val data = fragment.entranceQueue.firstOrNull()
        if (data != null) {
          // play the next queued entrance, chaining this action again once it finishes
          binding.largeEntrance.bindData(data, EntranceRemovalAction(fragment, data, binding, 2))
        }
      }
    }
  }
}
