package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coil.load
import media.idn.live.R
import media.idn.live.databinding.ViewLivePinnedChatBinding
import media.idn.live.presentation.room.LiveRoomPinnedChatDataView

/**
 * The chat the streamer pinned, over the room's chat list: the sender's avatar and name (with
 * their role), the message, and who pinned it. Hidden while nothing is pinned.
 */
class PinnedChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val binding: ViewLivePinnedChatBinding =
        ViewLivePinnedChatBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_live_pinned_chat, this, false))

    init {
        addView(binding.root)
        isVisible = false
    }

    /** A null chat (nothing pinned, or it was unpinned) hides the view. */
    fun bind(data: LiveRoomPinnedChatDataView?) {
        isVisible = data != null
        data ?: return
        binding.shapeableImageView.load(data.user.avatar)
        binding.appCompatTextView.text = data.user.name
        binding.firstTextView.text = data.message
        val role = data.user.role
        binding.secondTextView.isVisible = role != null
        binding.secondTextView.text = role?.let { context.getString(R.string.live_room_pinned_by, context.getString(it.nameResId)) }
    }
}
