package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coil.load
import media.idn.live.R
import media.idn.live.databinding.ViewLiveRoomEndedBinding
import media.idn.live.presentation.room.end.LiveRoomEndedDataView

/**
 * What an audience room shows once its live ended: the room's cover behind, its thumbnail and
 * streamer, and the ended line. Hidden until [show].
 */
class LiveRoomEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val binding: ViewLiveRoomEndedBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_room_ended, this)
        binding = ViewLiveRoomEndedBinding.bind(this)
        setBackgroundColor(context.getColor(android.R.color.black))
        isVisible = false
    }

    fun show(data: LiveRoomEndedDataView) {
        binding.streamEndedImage.load(data.cover)
        binding.roomThumbnail.load(data.streamer.avatar ?: data.cover)
        findViewById<android.widget.TextView>(R.id.pin_text_view).text = data.streamer.name
        isVisible = true
    }
}
