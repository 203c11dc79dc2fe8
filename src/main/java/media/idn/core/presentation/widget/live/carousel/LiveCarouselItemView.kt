package media.idn.core.presentation.widget.live.carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coil.load
import media.idn.core.R
import media.idn.core.databinding.ViewLiveCarouselItemBinding

/**
 * One streamer card of a live carousel: avatar, name, and the follow card shown while the
 * streamer is not followed.
 */
class LiveCarouselItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : FrameLayout(context, attributeSet, defaultStyle) {
    val binding: ViewLiveCarouselItemBinding

    /** Reset of the follow card's running animation, if one runs. */
    var followAnimation: (() -> Unit)? = null

    init {
        inflate(context, R.layout.view_live_carousel_item, this)
        binding = ViewLiveCarouselItemBinding.bind(this)
    }

    fun bind(streamer: LiveCarouselDataView.Streamer) {
        binding.titleText.text = streamer.name
        binding.avatarImage.load(streamer.avatar)
        // A streamer who is live shows the rainbow border around the avatar.
        binding.rainbowBorder.isVisible = streamer.room != null
        updateFollowState(streamer.isFollowing)
    }

    fun bindPosition(sectionPosition: Int, position: Int) {
        contentDescription = "live_carousel_item_${sectionPosition}_$position"
    }

    fun setOnFollowClickListener(listener: () -> Unit) {
        binding.cardView.setOnClickListener { listener() }
    }

    fun updateFollowState(isFollowing: Boolean) {
        binding.cardView.isVisible = !isFollowing
    }

    /** Ends the follow card's pulse and shows the streamer as followed. */
    fun animateFollowingSuccess() {
        followAnimation?.invoke()
        followAnimation = null
        updateFollowState(true)
    }
}
