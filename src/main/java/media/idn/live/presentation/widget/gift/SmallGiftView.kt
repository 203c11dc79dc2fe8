/*
 * Shows one small gift banner with the sender's name, a line naming the gift and a rounded
 * background in the gift's theme color, sliding it in and then out. bindGift fills the texts and
 * slides the view in. playGift plays the gift's small animation: Lottie directly, or for RIVE
 * gifts a file fetched by IDNFileDownloader and passed to SmallGiftLoadHandler. The end of either
 * animation starts hideAnimation, and the end of that slide-out calls hide, which runs onHidden
 * and sets everything GONE. All of these listeners are registered once in init, so every later
 * gift reuses them.
 */
package media.idn.live.presentation.widget.gift

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance
import gift.SmallGiftLoadHandler
import media.idn.core.extension.dpToPx
import media.idn.core.extension.loadLottieAnimation
import media.idn.core.util.IDNFileDownloader
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.R
import media.idn.live.databinding.ViewLiveGiftSmallBinding
import media.idn.live.presentation.room.LiveRoomGiftDataView

internal class SmallGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Both slides last 600 ms, replacing whatever duration the animation resources declare.
     */
    private val showAnimation = AnimationUtils.loadAnimation(context, R.anim.cg_anim_slide_end_in)
        .apply {
            duration = 600
        }
    val hideAnimation = AnimationUtils.loadAnimation(context, R.anim.cg_anim_slide_end_out)
        .apply {
            duration = 600
        }

    /**
     * Run by hide after the slide-out, before the views are set GONE; null means no callback.
     */
    var onHidden: (() -> Unit)? = null
    val binding = ViewLiveGiftSmallBinding.inflate(LayoutInflater.from(context))

    init {
        // When the slide-out finishes, hide runs onHidden and collapses the view.
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                hide()
            }
        })
        // A Lottie gift ends here: once playback finishes, the whole banner slides out.
        binding.lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                startAnimation(hideAnimation)
            }
        })

        // Rive playback ends on a state change, not an animation end, so only the state named
        // ExitState is acted on; the other notices are ignored.
        binding.riveView.registerListener(object : RiveFileController.Listener {

                    override fun notifyPlay(animation: PlayableInstance) {}

                    override fun notifyPause(animation: PlayableInstance) {}

                    override fun notifyStop(animation: PlayableInstance) {}

                    override fun notifyLoop(animation: PlayableInstance) {}

                    override fun notifyStateChanged(
                        stateMachineName: String,
                        stateName: String
                    ) {
                        // The state machine reaching its exit state ends the gift animation
                        if (stateName == "ExitState") {
                            startAnimation(hideAnimation)
                            // Stopping right after the slide-out starts halts the state machine
                            // while the banner animates away.
                            binding.riveView.stop()
                        }
                    }
                })

        addView(binding.root)
    }

    fun bindGift(dataView: LiveRoomGiftDataView) {
        val macro = dataView.user
        binding.firstTextView.text = macro.name

        val animation = dataView.gift

        binding.secondTextView.text = context.getString(R.string.user_send_virtual_gift, animation.name)

        val color = Color.parseColor(animation.animation.themeColor)
        val drawable = PaintDrawable(color)
        drawable.setCornerRadius(30.dpToPx().toFloat())
        binding.innerLayout.background = drawable

        // Posting defers the reveal to the UI thread's queue, after the pending layout of the new
        // texts and background.
        post {
            visibility = VISIBLE
            startAnimation(showAnimation)
        }
    }

    /**
     * onLoadComplete gets null on failure. On success it gets the composition, after playback has started.
     * Callers treat null as "nothing to show".
     */
    fun loadLottie(animationUrl: String, repeatCount: Int, onLoadComplete: (Any?) -> Any?) {
        val target = binding.lottieAnimationView
        val context = context
        target.loadLottieAnimation(
            context,
            animationUrl,
            animationUrl,
            false,
            {
                onLoadComplete.invoke(null)
            },
            {
                // repeatCount counts extra passes, so the 0 from playGift plays once and the end
                // listener in init fires after that single pass.
                target.repeatCount = repeatCount
                target.visibility = VISIBLE
                target.playAnimation()
                onLoadComplete.invoke(it)
            }
        )
    }

    /**
     * Both Rive calls are posted to riveView so they run on the UI thread after work already
     * queued for it.
     */
    fun stopRive() {
        binding.riveView.post { binding.riveView.stop() }
    }

    /**
     * onHidden runs while the Lottie view, the Rive view and the banner still keep their old
     * visibility.
     */
    internal fun hide() {
        onHidden?.invoke()

        binding.lottieAnimationView.visibility = GONE
        binding.riveView.visibility = GONE
        visibility = GONE
    }

    /**
     * onComplete is called at once when nothing will play (a null url or a failed load); a gift
     * that plays keeps it as onHidden and ends through the slide-out.
     */
    fun playGift(dataView: LiveRoomGiftDataView, onComplete: () -> Unit) {
        val gift = dataView.gift
        val url = gift.animation.small
        // Without a small animation URL nothing plays and no slide-out is started.
        if (url == null) {
            onComplete()
            return
        }

        val giftType = gift.type
        // RIVE gifts need a local file: a successful download hands it to SmallGiftLoadHandler,
        // and a failed one completes at once.
        if (giftType == VirtualGift.Type.RIVE) {
            IDNFileDownloader.downloadOrGetCache(context, url, { file ->
                SmallGiftLoadHandler(this, dataView, onComplete).invoke(file)
            }, { onComplete() })
            return
        }

        // Every other type is treated as Lottie and played once.
        loadLottie(url, 0, SmallGiftLoadHandler(onComplete, this, dataView))
    }

    companion object {
        private const val DEFAULT_DELAY = 0
    }

    fun startRive() {
        binding.riveView.post { binding.riveView.play() }
    }
}
