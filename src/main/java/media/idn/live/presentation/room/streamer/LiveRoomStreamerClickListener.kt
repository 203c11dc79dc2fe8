/*
 * Handles clicks on the streamer room screen, with the index choosing the action. Index 0 toggles
 * the statistics panel and its icon. Index 1 scrolls the chat to the bottom and clears the unread
 * indicator. Index 2, or any other index, closes the chat editor only while it is visible. The
 * secondary constructor always builds index 1 and keeps only the binding.
 */
package media.idn.live.presentation.room.streamer

import android.view.View
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveRoomStreamerBinding

class LiveRoomStreamerClickListener(
    val binding: FragmentLiveRoomStreamerBinding,
    val index: Int,
) : View.OnClickListener {
    constructor(
        binding: FragmentLiveRoomStreamerBinding, fragment: LiveRoomStreamerFragment,
    ) : this(binding, 1)

    override fun onClick(view: View) {
        when(index) {
            0 -> {
                with(binding) {
                    // The current visibility sets the direction: a visible panel is hidden and
                    // shows the more icon, while a panel that is gone or invisible is shown with
                    // the down arrow.
                    if (statisticsContent.visibility == View.VISIBLE) {
                        statisticsContent.visibility = View.GONE
                        iconImageViewThree.setImageResource(R.drawable.icon_more)
                    } else {
                        statisticsContent.visibility = View.VISIBLE
                        iconImageViewThree.setImageResource(R.drawable.arrow_down)
                    }
                }
            }
            1 -> {
                LiveRoomStreamerFragment.scrollChatToBottom(binding)
                binding.unreadMessageView.reset()
            }
            2 -> {
                if (binding.chatEditor.visibility == View.VISIBLE) {
                    binding.chatEditor.close()
                }
            }
            else -> {
                if (binding.chatEditor.visibility == View.VISIBLE) {
                    binding.chatEditor.close()
                }
            }
        }
    }
}
