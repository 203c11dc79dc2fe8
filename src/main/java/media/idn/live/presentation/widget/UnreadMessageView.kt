package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import media.idn.core.extension.dpToPx
import media.idn.live.R

/**
 * The "new messages" chip over a room's chat list while the viewer has scrolled up: it counts the
 * chats that came in since, and [reset] (the viewer went back to the latest chat) hides it.
 */
class UnreadMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    var count: Int = 0
        private set

    init {
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bg_streamer_bubble)
        setTextColor(context.getColor(android.R.color.white))
        textSize = 12f
        8.dpToPx().let { setPadding(it * 2, it / 2, it * 2, it / 2) }
        isVisible = false
    }

    /** One more chat came in below what the viewer sees. */
    fun increase() {
        count++
        text = resources.getQuantityString(R.plurals.live_room_unread_messages, count, count)
        isVisible = true
    }

    fun reset() {
        count = 0
        text = null
        isVisible = false
    }
}
