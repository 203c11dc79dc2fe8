package media.idn.core.presentation.widget.live.carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import coil.load
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.idn.core.R
import media.idn.core.databinding.ViewLiveCarouselItemBinding
import media.idn.core.extension.animateWithReset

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

    /** The owner whose scope runs the follow animations (set by the carousel showing the item). */
    var lifecycleOwner: LifecycleOwner? = null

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

    /** Pulses the follow card while the follow request runs; callable off the main thread. */
    suspend fun animateDragState(position: Int) = withContext(Dispatchers.Main) {
        updateFollowState(false)
        val followCard = binding.cardView
        followAnimation = followCard.animateWithReset { followCard.clearAnimation() }
    }

    /** [animateFollowingSuccess] for the given follow card; callable off the main thread. */
    suspend fun animateFollowingSuccess(card: MaterialCardView) = withContext(Dispatchers.Main) {
        card.clearAnimation()
        animateFollowingSuccess()
    }
}
