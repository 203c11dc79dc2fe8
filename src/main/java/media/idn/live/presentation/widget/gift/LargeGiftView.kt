/*
 * Plays a full-size gift: a sender info card with avatar, name, message and optional tier badge,
 * plus either a Lottie or a Rive animation. showGift picks the player from the gift type, and ends
 * at once when there is no large animation url. bindGift fills the card and posts a
 * LargeGiftRunnable. The end of either animation starts the 600 ms exit slide on the info card,
 * and the end of that slide calls hideGift, which stops and hides both players, calls onFinished
 * and hides the whole view.
 */
package media.idn.live.presentation.widget.gift

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance
import gift.LargeGiftLottieHandler
import gift.LargeGiftRunnable
import media.idn.core.extension.loadLottieAnimation
import media.idn.core.extension.setLayoutMargins
import media.idn.core.util.IDNFileDownloader
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.R
import media.idn.live.databinding.ViewLiveGiftLargeBinding
import media.idn.live.presentation.room.LiveRoomGiftDataView

class LargeGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    val binding = ViewLiveGiftLargeBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Loaded from the resource with its duration forced to 600 ms, the same length as the exit
     * slide below.
     */
    val enterAnimation =
        AnimationUtils
            .loadAnimation(context, R.anim.slide_in_right_lambat)
            .apply { duration = 600 }
    val exitAnimation =
        AnimationUtils
            .loadAnimation(context, R.anim.slide_out_right_lambat)
            .apply { duration = 600 }
    /**
     * hideGift reports through this property, not through the callback passed to showGift.
     */
    var onFinished: (() -> Unit)? = null

    init {
        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // no-op
            }

            // Teardown waits until the card has fully slid out.
            override fun onAnimationEnd(animation: Animation?) {
                hideGift()
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // no-op
            }
        })

        binding.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                // Any Lottie end starts the exit slide, including the end that Lottie reports
                // after a cancel.
                binding.infoContainer.startAnimation(exitAnimation)
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }
        })

        binding.riveView.registerListener(object : RiveFileController.Listener {
            override fun notifyStateChanged(stateMachineName: String, stateName: String) {
                // Only the state named "ExitState" ends a Rive gift: the slide starts and the
                // player is stopped, while every other state passes through untouched.
                if (stateName == "ExitState") {
                    binding.infoContainer.startAnimation(exitAnimation)
                    binding.riveView.stop()
                }
            }

            override fun notifyLoop(animation: PlayableInstance) {
                // no-op
            }

            override fun notifyPause(animation: PlayableInstance) {
                // no-op
            }

            override fun notifyPlay(animation: PlayableInstance) {
                // no-op
            }

            override fun notifyStop(animation: PlayableInstance) {
                // no-op
            }
        })
    }

    fun bindGift(data: LiveRoomGiftDataView) {
        val user = data.user

        binding.avatar.apply {
            setAvatar(user.avatar)

            user.avatarFrame?.let {
                setFrame(it)
            }
        }

        binding.userName.text = user.name

        data.gift.let {
            binding.message.text = context.getString(R.string.live_send_gift_message, it.name)
            // The theme colour tints only the shape_background layer of the card drawable; the
            // other layers keep their resource colours.
            val color = Color.parseColor(it.animation.themeColor)

            // set info container background
            val bgDrawable = context.getDrawable(R.drawable.bg_entrance_info_cardview) as LayerDrawable
            val gradientDrawable = bgDrawable.findDrawableByLayerId(R.id.shape_background) as GradientDrawable

            gradientDrawable.setColor(color)
            binding.infoContainer.background = bgDrawable
        }

        when (val badge = data.badge) {
            is LiveRoomGiftDataView.Badge.Tier -> {
                binding.tierLabel.apply {
                    setTitle(badge.name)

                    // set icon if available
                    badge.icon?.let {
                        setIcon(it)
                    }

                    // set badge withColors
                    setColors(
                        strokeColor = badge.strokeColor,
                        bgColors = badge.bgColors,
                    )

                    visibility = View.VISIBLE
                }
            }

            else -> binding.tierLabel.visibility = View.GONE
        }

        // Posted, so it runs on the UI thread after this bind returns.
        post(LargeGiftRunnable(this, 2))
    }

    /**
     * startAnimationCallback is called from either lambda: the first passes null, and the second
     * first makes the Lottie view visible and then passes on the value it receives.
     */
    fun playLottie(url: String, color: Int, startAnimationCallback: (Any?) -> Any?) {
        // the url doubles as the cache key
        binding.lottie.loadLottieAnimation(
            context,
            url,
            url,
            false,
            { startAnimationCallback.invoke(null) },
            {
                binding.lottie.visibility = View.VISIBLE
                startAnimationCallback.invoke(it)
            },
        )
    }

    fun setInfoTopMargin(margin: Int) {
        // Only the info card moves; the animation players keep their places.
        binding.infoContainer.setLayoutMargins(top = margin)
    }

    fun hideGift() {
        // The card, Lottie and Rive views are all cleared before onFinished runs, and the view
        // itself goes GONE last.
        binding.infoContainer.visibility = View.GONE
        // Lottie tells a cancel as an end too, which starts the exit slide again: only a playing one is cancelled.
        if (binding.lottie.isAnimating) binding.lottie.cancelAnimation()
        binding.lottie.visibility = View.GONE
        binding.riveView.stop()
        binding.riveView.visibility = View.GONE
        onFinished?.invoke()
        visibility = View.GONE
    }

    fun showGift(data: LiveRoomGiftDataView, onFinished: () -> Unit) {
        val gift = data.gift

        val url = gift.animation.large
        // A gift with no large animation url ends at once, so whoever queued it can move on.
        if (url == null) {
            onFinished.invoke()
            return
        }

        // The downloader's second callback only calls onFinished, so that path ends the gift
        // without playing anything.
        if (gift.type == VirtualGift.Type.RIVE) {
            // download the rive file or use the cached one; the handler loads the file into the Rive view, plays it and keeps onFinished.
            IDNFileDownloader.downloadOrGetCache(
                context,
                url,
                { file -> LargeGiftLottieHandler(this, data, onFinished).invoke(file) },
                { onFinished.invoke() },
            )
            return
        }

        // play gift animation
        playLottie(url, 0, LargeGiftLottieHandler(onFinished, this, data))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
