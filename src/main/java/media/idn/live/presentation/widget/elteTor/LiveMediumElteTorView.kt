/*
 * Shows one medium entrance from the data handed to bindData, but starts it only after its Lottie
 * effect has loaded from the network. bindData sets animationState and onFinished. The two slide
 * animations and the effect player's end listener then chain the steps. The eltetor helpers each
 * get this view and a step number: 0 after the enter slide, 1 after the exit slide, and 1 for the
 * starter.
 */
package media.idn.live.presentation.widget.elteTor

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import com.airbnb.lottie.LottieCompositionFactory
import eltetor.LiveMediumElteTorEndListener
import eltetor.LiveMediumElteTorStarter
import media.idn.core.extension.AnimatorListener
import media.idn.core.extension.createAnimation
import media.idn.core.extension.truncateText
import media.idn.core.extension.withAlpha
import media.idn.live.R
import media.idn.live.databinding.ViewLiveElteTorMediumBinding
import media.idn.live.presentation.room.LiveRoomEntranceDataView

/**
 * Medium entrance: once its effect is loaded the band slides in, the effect plays, then the band
 * slides out, hides itself and reports through onFinished. animationState is 1 while an entrance
 * shows and 0 when the view is free.
 */
class LiveMediumElteTorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : LinearLayout(context, attributeSet, defaultStyle) {
    /**
     * The two-argument inflate attaches the layout to this view, so no addView follows.
     */
    @JvmField
    val binding = ViewLiveElteTorMediumBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Its finish callback hands the ended Animation to the step-0 end listener; a callback with
     * finish false does nothing.
     */
    @JvmField
    val enterAnimation: Animation = createAnimation(R.anim.enter_from_right) { animation, finish ->
        // Once in, the effect plays.
        if (finish) LiveMediumElteTorEndListener(this, 0).invoke(animation)
    }

    /**
     * Private and started only by the effect player's end listener set up in init.
     */
    private val exitAnimation: Animation = createAnimation(R.anim.exit_to_right) { animation, finish ->
        if (finish) LiveMediumElteTorEndListener(this, 1).invoke(animation)
    }

    /**
     * Stays unset until the composition loads. With no url, or when the load fails, the caller's
     * action is called at once instead.
     */
    @JvmField
    var onFinished: (() -> Unit)? = null

    /**
     * Set to 1 before loading starts; within this class it goes back to 0 only when the load
     * fails.
     */
    @JvmField
    var animationState = 0

    init {
        orientation = VERTICAL
        // The listener is added once, in init, and serves every later bindData, so each effect's
        // end starts the exit slide.
        binding.effectPlayer.addAnimatorListener(object : AnimatorListener() {
            // Once the effect has played, the band slides out.
            override fun onAnimationEnd(animation: Animator) = startAnimation(exitAnimation)
        })
    }

    /**
     * onDismissAction is either called at once (no url, or a failed load) or kept as onFinished
     * after a successful load.
     */
    fun bindData(dataView: LiveRoomEntranceDataView, onDismissAction: () -> Unit) {
        // Without an effect nothing is shown and the caller goes on at once.
        val url = dataView.animationUrl ?: return onDismissAction()

        binding.userName.text = truncateText(13, dataView.user.name)
        binding.caption.text = dataView.caption
        binding.avatar.setAvatar(dataView.user.avatar)
        binding.avatar.setFrame(dataView.user.avatarFrame)

        // The band fades out at both ends; a colour that cannot be read is transparent.
        val theme = dataView.theme
        binding.container.background = fadingBand(theme.bgColor)
        // Without a stroke colour, border and fill keep the background they already had, from the
        // layout or an earlier bindData.
        theme.strokeColor?.let {
            val stroke = fadingBand(it)
            // One drawable object serves as the background of both views.
            binding.border.background = stroke
            binding.fill.background = stroke
        }

        // Any badge value other than a Tier hides the label.
        when (val badge = dataView.badge) {
            is LiveRoomEntranceDataView.Badge.Tier -> binding.tierLabel.apply {
                setTitle(badge.name)
                setIcon(badge.icon)
                setColors(strokeColor = badge.strokeColor, bgColors = badge.bgColors)
                visibility = View.VISIBLE
            }

            else -> binding.tierLabel.visibility = View.GONE
        }

        animationState = 1
        // The url is both the download address and Lottie's cache key, so a repeated url can come
        // from the cache.
        LottieCompositionFactory.fromUrl(context, url, url)
            .addListener { composition ->
                binding.effectPlayer.setComposition(composition)
                this.onFinished = onDismissAction
                // Posting defers the start to a later main-thread message, after the composition
                // has been set.
                post(LiveMediumElteTorStarter(this, 1))
            }
            .addFailureListener {
                animationState = 0
                onDismissAction()
            }
    }

    /**
     * Built from left to right: transparent, the colour passed through withAlpha, the full colour,
     * withAlpha again, transparent. For example, "#FF0000" is solid red only at the centre. Text
     * that Color.parseColor rejects throws IllegalArgumentException.
     */
    private fun fadingBand(color: String): GradientDrawable {
        val parsed = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
        return GradientDrawable().apply {
            colors = intArrayOf(Color.TRANSPARENT, parsed.withAlpha(), parsed, parsed.withAlpha(), Color.TRANSPARENT)
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }
}
