/*
 * Compact centered button showing a label and, when given a URL, a Lottie animation loaded from
 * it. The init block fixes its background, a 22 dp height and padding; bind sets the label, shows
 * the animation once LottieCompositionFactory has the composition, and hides it if fetching fails.
 */
package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieCompositionFactory
import media.idn.core.extension.dpToPx
import media.idn.live.R
import media.idn.live.databinding.ViewLiveRoomTopGifterBinding

class LiveTopGifterButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: ViewLiveRoomTopGifterBinding

    @Suppress("unused")
    val buttonText get() = binding.tvGiftCount.text.toString()

    init {
        inflate(context, R.layout.view_live_room_top_gifter, this)
        binding = ViewLiveRoomTopGifterBinding.bind(this@LiveTopGifterButtonView)

        gravity = Gravity.CENTER
        background = context.getDrawable(R.drawable.bg_live_top_gifter)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, 22.dpToPx(),
        )
        // 8 dp sides and 4 dp top and bottom leave 14 dp of the 22 dp height for content.
        val horizontalPadding = 8.dpToPx()
        val verticalPadding = 4.dpToPx()

        setPadding(
            horizontalPadding, verticalPadding,
            horizontalPadding, verticalPadding
        )
    }

    fun bind(label: String, animUrl: String?) {
        binding.apply {
            tvGiftCount.text = label
            // A null animUrl hides the animation and starts no load.
            giftAnimation.isVisible = animUrl != null
            if (animUrl != null) {
                // The task only signals readiness; onLoaded then has the view load the same URL
                // itself.
                val task = LottieCompositionFactory.fromUrl(giftAnimation.context, animUrl)
                val onLoaded = {
                    giftAnimation.setAnimationFromUrl(animUrl)
                }
                // Uses the cached result right away when the composition is already loaded
                if (task.result != null) {
                    onLoaded()
                } else {
                    task.addListener(LiveTopGifterLottieListener(onLoaded))
                }
                // Failure hides only the animation; the label stays.
                task.addFailureListener {
                    giftAnimation.isVisible = false
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
