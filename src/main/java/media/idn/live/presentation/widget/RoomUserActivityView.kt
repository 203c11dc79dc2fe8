package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import media.idn.live.databinding.ViewRoomUserActivityBinding
import media.idn.live.presentation.room.LiveRoomUserActivityDataView

/**
 * The room's activity line above the chat ("Budi bergabung"): activities show one at a time, each
 * for [DISPLAY_MILLIS], in the order they came.
 */
class RoomUserActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val binding = ViewRoomUserActivityBinding.inflate(LayoutInflater.from(context), this, true)

    private val queue = ArrayDeque<LiveRoomUserActivityDataView>()
    private var showing = false
    private val showNext = Runnable { next() }

    init {
        isVisible = false
    }

    /**
     * Queues [data]; in picture-in-picture (isPortrait false) nothing is shown, as the room's
     * components are hidden there.
     */
    fun addUserActivity(data: LiveRoomUserActivityDataView, isPortrait: Boolean) {
        if (!isPortrait) return
        queue.addLast(data)
        if (!showing) next()
    }

    /** Drops what is queued and hides the line, as when the viewer moves to another room. */
    fun clear() {
        removeCallbacks(showNext)
        queue.clear()
        showing = false
        binding.tvActivity.text = null
        isVisible = false
    }

    private fun next() {
        val data = queue.removeFirstOrNull()
        showing = data != null
        isVisible = data != null
        binding.tvActivity.text = data?.message
        if (data != null) postDelayed(showNext, DISPLAY_MILLIS)
    }

    companion object {
        const val DISPLAY_MILLIS = 2_500L
    }
}
